/*
 * Sets up the agree-or-refuse screen. After styling the top bar and status bar, it fills a
 * horizontal RecyclerView with three fixed strings through EBusinessAgreeOrRefuseAdapter. It then
 * hides that RecyclerView and one other view. It returns no view model and adds no fragments.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBusinessAgreeOrRefuseAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_self_ebussiness_agree_refuse.*

class SelfEbussinessAgreeOrRefuseActivity : BaseSupportActivity() {

    // Starts empty and gets three entries in initViews before it is passed to setNewData.
    private var items: MutableList<String>? = arrayListOf()

    private lateinit var mEBusinessAgreeOrRefuseAdapter: EBusinessAgreeOrRefuseAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()
        ViewUtils.hide(top_layout_first)
        items?.add("1")
        items?.add("2")
        items?.add("3")
        val linearLayoutManager = LinearLayoutManager(this)
        // Lays the items out in a single row that scrolls sideways.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        refund_img_RecycleView.layoutManager = linearLayoutManager

        mEBusinessAgreeOrRefuseAdapter = EBusinessAgreeOrRefuseAdapter()

        // With load-more off, reaching the end of the row asks for no further items.
        mEBusinessAgreeOrRefuseAdapter.setEnableLoadMore(false)

        refund_img_RecycleView.adapter = mEBusinessAgreeOrRefuseAdapter

        // The data is set after the adapter is attached, so the three strings become three rows.
        mEBusinessAgreeOrRefuseAdapter.setNewData(items)

        // The list is hidden right after it is filled, so its three rows stay off screen until
        // something shows it.
        ViewUtils.hide(refund_img_RecycleView)

    }

    override fun getLayoutId(): Int =  R.layout.activity_self_ebussiness_agree_refuse

    override fun createViewModel(): ViewModel? = null

    // Uses the same title resource as SelfEbussinessAfterSaleActivity.
    override fun getTitleRes(): Int = R.string.self_ebusiness_aftersale_title

    override fun initFragments(savedInstanceState: Bundle?) {

    }
}
