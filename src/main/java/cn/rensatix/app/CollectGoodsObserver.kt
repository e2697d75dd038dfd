/*
 * Applies one page result of the collected-goods list to the activity. A refresh replaces the list
 * and toggles the empty view. A load-more appends items, with selection flags set from the current
 * edit and select-all state. A non-success result either resets the screen to empty on a refresh
 * or just ends the load-more. Edit mode is read from the right button's text.
 */
package cn.rensatix.app

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer

import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CollectGoodsObserver(val activity: CollectGoodsListActivity, val isRefresh: Boolean,
		val isLoadMore: Boolean)
		: Observer<Resource2<List<GeneralGoodsBean>>> {

	override fun onChanged(wd: Resource2<List<GeneralGoodsBean>>?) {
		if (wd is Resource2.Success) {
			activity.dismissProgress()
			activity.rightButton.visible()
			val size = wd.data.orEmpty().size
			// A null data list counts as size 0, so a refresh with no items shows the empty view
			// and leaves the list cleared.
			if (isRefresh) {
				if (size == 0) {
					val emptyView: View = activity.findViewById(R.id.empty_view)
					emptyView.visible()
				} else {
					val emptyView: View = activity.findViewById(R.id.empty_view)
					emptyView.hide()
				}
				activity.goodsList.clear()
				// While in edit mode the new items show their selection state
				if (activity.rightButton.text == activity.getString(R.string.cart_edit_done)) {
					for (bean in wd.data.orEmpty()) {
						bean.showOrHide = true
						bean.isGoodsSelected = false
					}
				}
				val list = wd.data.orEmpty()
				activity.goodsList.addAll(list)
				activity.mAdapter.notifyDataSetChanged()
				activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh()
			} else if (isLoadMore) {
				if (size == 0) {
					activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()
				}
				// Only batches of 1 to 20 items are appended. For example, with 40 items shown and
				// 15 received, the adapter is told of 15 insertions starting at position 40.
				if (size <= 20 && size > 0) {
					val oldSize = activity.goodsList.size
					@Suppress("UNCHECKED_CAST")
					activity.goodsList.addAll(wd.data.orEmpty())
					// The cart_edit label means the list is not in edit mode, so new items hide
					// their checkboxes; otherwise they follow the select-all box.
					if (activity.rightButton.text == activity.getString(R.string.cart_edit)) {
						for (bean in wd.data.orEmpty()) {
							bean.showOrHide = false
							bean.isGoodsSelected = false
						}
					} else {
						val box = activity.findViewById<AppCompatCheckBox>(R.id.AllCheckBox)
						if (box.isSelected) {
							for (bean in wd.data.orEmpty()) {
								bean.showOrHide = true
								bean.isGoodsSelected = true
							}
						} else {
							for (bean in wd.data.orEmpty()) {
								bean.showOrHide = true
								bean.isGoodsSelected = false
							}
						}
					}
					activity.mAdapter.notifyItemRangeInserted(oldSize, activity.goodsList.size - oldSize)
					activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()
				}
			}
		} else if (isRefresh) {
			activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh()
			activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMore(false)
			val emptyView: View = activity.findViewById(R.id.empty_view)
			emptyView.visible()
			val layout = activity.findViewById<RelativeLayout>(R.id.rlBottom)
			layout.hide()
			activity.findViewById<QMUITopBar>(R.id.topBar)?.removeAllRightViews()
			activity.goodsList.clear()
			activity.mAdapter.notifyDataSetChanged()
		} else {
			activity.findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()
		}
	}

}
