/*
 * Shows income categories in a swipe-to-refresh RecyclerView and asks XtIncomeVM for income
 * detail. The ecommerce type comes in as a fragment argument, is read in onCreate, and is handed
 * to the XtIncomeECommerceVB binder when initViews builds the adapter. initImmersionBar must
 * create the view model before initViews calls loadIncome, because loadIncome reads mInComeVM.
 */
package cn.cymenia.app.navigation.mine.incomext.ecommerce

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.DeprecationNotice
import cn.rensatix.app.EmptyItem
import cn.rensatix.app.IncomeRequest
import cn.rensatix.app.ItemClickHandler
import cn.rensatix.app.LiveDataObserver
import cn.rensatix.app.R
import cn.rensatix.app.RefreshListener3
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.navigation.mine.incomext.XtIncomeEmptyVB
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.fragment_xt_ecommerce.*

@DeprecationNotice(message = "Replaced by XtIncomeCategoryFragment")
class XtECommerceFragment : BaseViewModelFragment()  {

    lateinit var mInComeVM: XtIncomeVM
    lateinit var mAdapter: MultiTypeAdapter
    lateinit var mItems: MutableList<Any>
    // Stays 0 when no argument is supplied, and 0 makes the binder show its full ten-entry layout.
    var ecommType = 0

    companion object {
        const val ARG_ECOMM_TYPE = "ecommtype"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment XtECommerceFragment.
         */
        @JvmStatic
        fun newInstance(ecommType: Int) =
            XtECommerceFragment().apply {
                // Kept in the arguments Bundle rather than a field, so the value survives when the
                // system re-creates the fragment.
                arguments = Bundle().apply {
                    putInt(ARG_ECOMM_TYPE, ecommType)
                }
            }
    }

    override fun initImmersionBar(): ViewModel {
        // Scoped to this fragment through ViewModelProvider(this). mInComeVM is unset until this
        // runs, and reading it earlier throws UninitializedPropertyAccessException.
        mInComeVM = ViewModelProvider(this).get(XtIncomeVM::class.java)
        return mInComeVM
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, which selects the same layout as an
            // explicit type 0.
            ecommType = it.getInt(ARG_ECOMM_TYPE)

        }

    }

    fun loadIncome(isRefresh: Boolean){

        val incomeDetailRequest = IncomeRequest.IncomeDetailRequest(day = "", type = 0)
        // The returned LiveData is observed with this fragment as lifecycle owner, so the observer
        // is removed once the fragment is destroyed.
        mInComeVM.fetchIncomeDetail(incomeDetailRequest).observe(this@XtECommerceFragment, LiveDataObserver(this@XtECommerceFragment))
    }

    override fun initViews(view : View) {
        swipeRefresh.setOnRefreshListener(
            RefreshListener3(this)
        )

        mAdapter = MultiTypeAdapter()
        mItems = mutableListOf()

        // ecommType is captured here when the binder is registered, so it must already hold the
        // argument value; changing it later does not reach this binder.
        mAdapter.register(CategoryItem::class.java, XtIncomeECommerceVB(ecommType, ItemClickHandler(this@XtECommerceFragment)))
        mAdapter.register(EmptyItem::class.java, XtIncomeEmptyVB())
        mAdapter.items = mItems

        recyclerView.apply {
            adapter = mAdapter
        }

        // 初始化数据
        loadIncome(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xt_ecommerce
    }

}
