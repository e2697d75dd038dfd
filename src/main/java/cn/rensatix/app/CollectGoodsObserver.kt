package cn.rensatix.app

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer

import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Applies one page of collected goods to the activity: a refresh replaces the list, a load-more
 * appends to it.
 */
class CollectGoodsObserver<T>(val activity: CollectGoodsListActivity, val isRefresh: Boolean,
		val isLoadMore: Boolean)
		: Observer<Resource<List<GeneralGoodsBean>>?> {

	override fun onChanged(wd: Resource<List<GeneralGoodsBean>>?) {
		// A result that is not a success only ends the refresh or load-more state. A failed
		// refresh also empties the list.
		if (wd is Resource.Success) {
			activity.hideLoading()
			activity.editButton.visible()
			val size = wd.data.size
			if (isRefresh) {
				if (size == 0) {
					val emptyView: View = activity.findCachedView(R.id.empty_view)
					emptyView.visible()
				} else {
					val emptyView: View = activity.findCachedView(R.id.empty_view)
					emptyView.hide()
				}
				// Clearing before adding keeps a refresh from holding items of an earlier page.
				activity.goodsList.clear()
				// While in edit mode the new items show their selection state
				if (activity.editButton.text == activity.getString(R.string.cart_edit_done)) {
					for (bean in wd.data) {
						bean.showOrHide = true
						bean.goodsSelected = false
					}
				}
				val list = wd.data
				activity.goodsList.addAll(list)
				activity.adapter.notifyDataSetChanged()
				(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).c()
			} else if (isLoadMore) {
				if (size == 0) {
					(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).h()
				}
				// Only pages of one to twenty items are added. An empty page only ends loading,
				// and a larger page is not added.
				if (size <= 20 && size > 0) {
					val oldSize = activity.goodsList.size
					@Suppress("UNCHECKED_CAST")
					activity.goodsList.addAll(wd.data as ArrayList<GeneralGoodsBean>)
					// New items take the current edit state. While the select-all box is selected
					// they arrive already selected.
					if (activity.editButton.text == activity.getString(R.string.cart_edit)) {
						for (bean in wd.data) {
							bean.showOrHide = false
							bean.goodsSelected = false
						}
					} else {
						val box = activity.findCachedView(R.id.AllCheckBox) as AppCompatCheckBox
						if (box.isSelected) {
							for (bean in wd.data) {
								bean.showOrHide = true
								bean.goodsSelected = true
							}
						} else {
							for (bean in wd.data) {
								bean.showOrHide = true
								bean.goodsSelected = false
							}
						}
					}
					activity.adapter.notifyItemRangeChanged(oldSize, activity.goodsList.size)
					(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).h()
				}
			}
		} else if (isRefresh) {
			(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).c()
			(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).o(false)
			val emptyView: View = activity.findCachedView(R.id.empty_view)
			emptyView.visible()
			val layout = activity.findCachedView(R.id.rlBottom) as RelativeLayout
			layout.hide()
			(activity.findCachedView(R.id.topBar) as QMUITopBar?)?.l()
			activity.goodsList.clear()
			activity.adapter.notifyDataSetChanged()
		} else {
			(activity.findCachedView(R.id.swipeRefresh) as SmartRefreshLayout).h()
		}
	}

}
