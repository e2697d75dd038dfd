/*
 * Shows a paged, pull-to-refresh list of GeneralGoodsBean entries and lets the user select and
 * delete them. initViews attaches a MultiTypeAdapter over goodsList, and the refresh layout's
 * callbacks drive loadGoods, whose LiveData result goes to CollectGoodsObserver together with this
 * activity. Selection is tracked in two places that must stay in step: each bean's isGoodsSelected
 * flag and the ids list, and both the row checkbox and the select-all box update them. A long
 * press on one row or the delete button for all selected rows ends in deleteCollectGoods, which
 * reports through DeleteObserver.
 */
package cn.cymenia.app.features.goods.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.CollectGoodsAdapter
import cn.rensatix.app.CollectGoodsAdapter.OnItemClickListener
import cn.rensatix.app.CollectGoodsAdapter.OnItemLongClickListener
import cn.rensatix.app.CollectGoodsObserver
import cn.rensatix.app.CollectSelectListener
import cn.rensatix.app.DeleteObserver
import cn.rensatix.app.NavigationHelper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.PagingBase
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.vm.CollectGoodsVM
import cn.rensatix.app.showToast
import cn.rensatix.app.styleButton
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_collect_goods_list.*

class CollectGoodsListActivity : BaseTopBarActivity(), OnItemClickListener, OnRefreshListener,
    OnLoadMoreListener, OnItemLongClickListener {

    // Set only in createViewModel, and loadGoods and deleteCollectGoods depend on it already being
    // assigned.
    private lateinit var mCollectGoodsVM: CollectGoodsVM

    lateinit var mCollectGoodsAdapter: CollectGoodsAdapter

    lateinit var mAdapter: MultiTypeAdapter

    lateinit var rightButton: Button

    // Given to mAdapter as its items in initViews, and the click handlers index into it by adapter
    // position.
    var goodsList: ArrayList<GeneralGoodsBean> = ArrayList()

    // Paging state created in initViews and passed to every loadGoods call.
    lateinit var request: PagingBase

    // Selected beans' stickyOnTopId values as strings, and each handler checks contains before
    // adding, so an id is never added twice.
    var ids: ArrayList<String> = ArrayList()


    override fun getLayoutId(): Int = R.layout.activity_collect_goods_list


    override fun getTitleRes(): Int = R.string.my_collection


    override fun initData() {

    }


    // Stores the view model in a field as well as returning it, so later calls use the typed
    // CollectGoodsVM directly.
    override fun createViewModel(): ViewModel? {
        mCollectGoodsVM = ViewModelProvider(this).get(
            CollectGoodsVM::class.java
        )
        return mCollectGoodsVM
    }


    // Delete and select-all clicks go to onClickSafe. The immediate autoRefresh with no delay
    // triggers onRefresh, which performs the first load.
    override fun initViews(savedInstanceState: Bundle?) {
        request = PagingBase()
        rightButton = topBar.addRightTextButton(
            getString(R.string.cart_edit),
            R.id.qmui_topbar_collect_goods_view_id
        )
        rightButton.setOnClickListener(CollectSelectListener(this))
        rightButton.styleButton()
        delete.setOnClickListener(this)
        AllCheckBox.setOnClickListener(this)
        mAdapter = MultiTypeAdapter()
        mCollectGoodsAdapter = CollectGoodsAdapter()
        mAdapter.register(
            GeneralGoodsBean::class,
            mCollectGoodsAdapter
        )
        mAdapter.items = goodsList

        recyclerView.adapter = mAdapter
        mCollectGoodsAdapter.itemClickListener = this
        mCollectGoodsAdapter.itemLongClickListener = this
        swipeRefresh.setOnRefreshListener(this)
        swipeRefresh.setOnLoadMoreListener(this)
        // Loading more starts only when the user pulls, but it is allowed even when the list does
        // not fill the screen.
        swipeRefresh.setEnableAutoLoadMore(false)
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(true)
        swipeRefresh.setEnableOverScrollDrag(false)
        swipeRefresh.setEnableScrollContentWhenLoaded(true)
        swipeRefresh.autoRefresh(0, 1, 1.0f, false)
        footer.setFinishDuration(0)
    }


    // Only a refresh shows progress. Both flags go to the observer so it can tell a refresh from a
    // page load. Every call observes the LiveData returned for that request.
    fun loadGoods(isRefresh: Boolean, isLoadMore: Boolean) {

        if (isRefresh) {
            showProgress()
        }
        mCollectGoodsVM.loadGoods(isRefresh, request).observe(
            this,
            CollectGoodsObserver(
                this,
                isRefresh,
                isLoadMore
            )
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadGoods(isRefresh = true, isLoadMore = false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadGoods(isRefresh = false, isLoadMore = true)
    }

    override fun onItemClick(item: GeneralGoodsBean, view: View, position: Int) {
        when (view.id) {

            // The new state is the opposite of the checkbox's current isSelected, so the view must
            // mirror the bean before the tap.
            R.id.collectCheckBox -> {
                val mItem = goodsList[position]
                val isSelected = view.isSelected
                var isAll = true
                mItem.isGoodsSelected = !isSelected
                // Reconciles ids against every bean and clears isAll if any bean is unselected.
                // Example: with beans A and B already selected, tapping C adds C's id, isAll stays
                // true, and select-all becomes checked.
                for (goods in goodsList) {
                    if (goods.isGoodsSelected) {
                        if (!ids.contains(goods.stickyOnTopId.toString())) {
                            ids.add(goods.stickyOnTopId.toString())
                        }
                    } else {
                        isAll = false
                        if (ids.contains(goods.stickyOnTopId.toString())) {
                            ids.remove(goods.stickyOnTopId.toString())
                        }
                    }
                }
                AllCheckBox.isChecked = isAll
                AllCheckBox.isSelected = isAll
                mAdapter.notifyItemRangeChanged(position, goodsList.size)
            }
            else -> {

                // Any other view in the row opens the goods using the bean's platform, coupon URL
                // and goods id.
                NavigationHelper.openJump(
                    this, GeneralJumpIntent(
                        isSelf = 0,
                        type = 0,
                        platform = item.platform,
                        webUrl = item.couponUrlForJd,
                        ext = item.goodsId
                    )
                )
            }
        }
    }


    // Confirms, then deletes only this bean's id, leaving the ids selection untouched.
    override fun onItemLongClick(item: GeneralGoodsBean, view: View, position: Int) {

        QMUIDialog.MessageDialogBuilder(this).setTitle(getString(R.string.dialog_title_remained))
            .setMessage("亲,是否确定删除收藏的商品" as CharSequence)
            .addAction(
                0, getString(R.string.dialog_option_think_again),
                2
            ) { dialog, _ -> dialog.dismiss() }
            .addAction(
                0, getString(R.string.dialog_option_ok),
                0
            ) { dialog, _ ->
                dialog.dismiss()
                deleteCollectGoods(item.stickyOnTopId.toString())
            }.create().show()
    }


    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.delete -> {
                showDeleteConfirmDialog()
            }
            // The toggle is keyed on AllCheckBox.isSelected, which the row handler also keeps in
            // sync with isChecked.
            R.id.AllCheckBox -> {
                // Selecting all flags every bean and adds each missing id. Deselecting clears
                // every flag and empties ids. Either way the whole list is rebound.
                if (!AllCheckBox.isSelected) {

                    AllCheckBox.isSelected = true
                    for (goods in goodsList) {
                        if (!goods.isGoodsSelected) {
                            goods.isGoodsSelected = true
                        }
                        if (!ids.contains(goods.stickyOnTopId.toString())) {
                            ids.add(goods.stickyOnTopId.toString())
                        }
                    }
                } else {

                    AllCheckBox.isSelected = false
                    for (goodsVO in goodsList) {
                        if (goodsVO.isGoodsSelected) {
                            goodsVO.isGoodsSelected = false
                        }
                    }
                    ids.clear()
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showDeleteConfirmDialog() {

        // A bulk delete needs at least one selected id, and otherwise only a toast is shown.
        if (ids.size == 0) {
            showToast("请先选择要删除的商品")
            return
        }
        QMUIDialog.MessageDialogBuilder(this).setTitle(getString(R.string.dialog_title_remained))
            .setMessage("亲,是否确定删除收藏的商品" as CharSequence)
            .addAction(
                0, getString(R.string.dialog_option_think_again),
                2
            ) { dialog, _ -> dialog.dismiss() }
            .addAction(
                0, getString(R.string.dialog_option_ok),
                0
            ) { dialog, _ ->
                dialog.dismiss()
                // An empty argument makes deleteCollectGoods build the id string from ids.
                deleteCollectGoods("")
            }.create().show()
    }


    // A non-empty argument is sent as given, such as the single id from a long press.
    fun deleteCollectGoods(goodsIds: String) {
        var goodsIds = goodsIds
        var str = ""
        // An empty argument means: delete all selected ids, joined by commas
        if (goodsIds == "") {

            // Commas go between ids but not after the last one. Example: ids ["4","9","12"]
            // produces "4,9,12", and a one-element list ["7"] produces "7".
            for (index in ids.indices) {
                if (ids.size == 1) {
                    str = ids[index]
                } else {
                    str += if (index != ids.size - 1) {
                        ids[index] + ","
                    } else {
                        ids[index]
                    }
                }
            }
            goodsIds = str
        }
        // Progress appears before the request, and DeleteObserver receives the result together
        // with this activity.
        showProgress()
        mCollectGoodsVM.removeFavorites(goodsIds).observe(this, DeleteObserver(this))

    }

}
