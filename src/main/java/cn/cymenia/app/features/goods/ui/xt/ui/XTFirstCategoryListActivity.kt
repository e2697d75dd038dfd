/*
 * Shows the first-level categories as a vertical list and sends taps to other screens. initViews
 * sets up the status bar, the back and search buttons and the adapter, with this activity as every
 * listener, and only then calls loadData. loadData observes the view model's LiveData and swaps
 * the adapter's data on each emission. A row tap opens the second-category screen, while the
 * adapter's category callback opens a goods list for an inner category.
 */
package cn.cymenia.app.features.goods.ui.xt.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.features.goods.ui.xt.adapter.XTFirstCategoryAdapter
import cn.cymenia.app.features.goods.ui.xt.vm.XtCategoryVM
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_xt_firstcategory_list.*

import me.jessyan.peach.shop.R

class XTFirstCategoryListActivity :
    BaseSupportActivity(),
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    XTFirstCategoryAdapter.OnCategoryClickListener {
    private lateinit var emptyView: View
    /**
     * Set in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var mXTFirstCategoryAdapter: XTFirstCategoryAdapter
    private lateinit var mXtFirstCategoryVM: XtCategoryVM

    /**
     * Each call would add one more observer; the only caller is initViews.
     */
    private fun loadData() {
        requestPermissionsFor()
        // Fill the list once the first-level categories arrive
        mXtFirstCategoryVM.loadFirstCategories().observe(this, Observer { mXTFirstCategoryAdapter.setNewData(it?.data) })
    }

    override fun bindViewModels(): Boolean = false

    /**
     * Keeps the typed view model in the field so that loadData can reach it; this must run before
     * loadData, or the lateinit read throws.
     */
    override fun createViewModel(): ViewModel {
        mXtFirstCategoryVM = ViewModelProvider(this).get(XtCategoryVM::class.java)
        return mXtFirstCategoryVM
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // Any other view id falls through and does nothing.
            R.id.ll_xt_goods_search -> startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is XTFirstCategoryAdapter -> {
                // position indexes the adapter's data list. A row whose id is null opens nothing,
                // and a null name is sent as the text "null".
                val category = adapter.data[position] as XtFirstCategoryBean
                category.id?.let { XTSecondCategoryActivity.launch(this, it, "${category.name}") }
            }
        }
    }



    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun getLayoutId(): Int = R.layout.activity_xt_firstcategory_list

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarView(statusFirstView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        val inflater = layoutInflater
        // The parent is passed only for layout params; with attachToRoot false the view is not
        // added to it.
        emptyView = inflater.inflate(R.layout.item_empty, xt_first_RecycleView.parent as ViewGroup, false)
        back.setOnClickListener { finish() }
        ll_xt_goods_search.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        xt_first_RecycleView.layoutManager = layoutManager
        xt_first_RecycleView?.setHasFixedSize(true)
        mXTFirstCategoryAdapter = XTFirstCategoryAdapter()
        // No paging here, because the view model delivers the whole list in one emission.
        mXTFirstCategoryAdapter.setEnableLoadMore(false)
        mXTFirstCategoryAdapter.onItemClickListener = this
        mXTFirstCategoryAdapter.onItemChildClickListener = this
        mXTFirstCategoryAdapter.setOnCategoryClickListener(this)

        xt_first_RecycleView.adapter = mXTFirstCategoryAdapter

        // Called last so that the adapter is already attached when the first emission arrives.
        loadData()
    }

    override fun onCategoryClick(item: XtFirstCategoryInBean) {
        // Inner categories with a null id are ignored.
        item.id?.let { XTSubCategoryGoodsListActivity.start(this, it, "${item.name}") }
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }
}
