/*
 * Shows the user's order settlement records as a divided list on a screen with a top bar.
 * createViewModel stores the settlement view model in a lateinit field, and initData later asks
 * that view model to load the data and observes the result with this activity as the lifecycle
 * owner. initViews wires a vertical RecyclerView to an OrderSettledDetailAdapter with load-more
 * turned off and prepares an empty-state view.
 */
package cn.cymenia.app.navigation.mine.income

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ActivityObserver
import cn.rensatix.app.DensityUtils
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.widget.HorizontalLineDividerDecoration

class OrderSettledDetailActivity : BaseTopBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_income_calc_detail
    }

    override fun getTitleRes(): Int {
        return R.string.title_my_income_calc_detail
    }

    /**
     * Assigned only in createViewModel; reading it before that call throws
     * UninitializedPropertyAccessException, so initData depends on createViewModel having run
     * first.
     */
    private lateinit var viewModel: GetOrderSettlementVM
    lateinit var adapter: OrderSettledDetailAdapter
    var emptyView: View? = null


    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(GetOrderSettlementVM::class.java)
        return viewModel
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.incomeCalcDetailRv).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.incomeCalcDetailRv).addItemDecoration(
            HorizontalLineDividerDecoration(
                this,
                DensityUtils.dpToPx(16f)
            )
        )

        adapter = OrderSettledDetailAdapter()
        // The library check runs first, then load-more is switched off outright, so the list never
        // asks for a further page.
        adapter.disableLoadMoreIfNotFullPage(findViewById<RecyclerView>(R.id.incomeCalcDetailRv))
        adapter.setEnableLoadMore(false)
        findViewById<RecyclerView>(R.id.incomeCalcDetailRv).adapter = adapter

        // Inflated against the RecyclerView's parent only to get its layout params; attachToRoot
        // is false, so the view is not added to the hierarchy here.
        emptyView = layoutInflater.inflate(
            R.layout.item_empty,
            findViewById<RecyclerView>(R.id.incomeCalcDetailRv).parent as ViewGroup,
            false
        )
    }

    override fun initData() {
        requestPermissionsFor()
        // Observing with the activity as lifecycle owner means updates only arrive while the
        // activity is at least started and stop when it is destroyed.
        viewModel.loadOrderSettlement().observe(this, ActivityObserver(this))
    }

}
