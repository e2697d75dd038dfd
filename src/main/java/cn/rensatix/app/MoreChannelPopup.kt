/*
 * Popup that shows goods categories in a four-column grid below an anchor view. createContentView
 * builds the list and its adapter, and setCategories then swaps in data, so setCategories must not
 * run before createContentView or the lateinit adapter throws. Item clicks go to a
 * GoodsCategoryClickListener that holds this popup and can reach the caller's callback through
 * getListener.
 */
package cn.rensatix.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.sub.MoreChannelAdapter
import cn.cymenia.domin.bean.goods.GoodsCategoryBean

class MoreChannelPopup constructor(context: Context, private val listener: OnCategoryClickListener) :
    BasePopupWindow(context) {

    private lateinit var mMoreChannelAdapter: MoreChannelAdapter

    fun setCategories(data: List<GoodsCategoryBean>) {
        mMoreChannelAdapter.setNewData(data)
    }

    override fun createContentView(): View {
        val rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.pop_more_channel, null, false)
        val recyclerView = rootView.findViewById<RecyclerView>(me.jessyan.peach.shop.R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(getContext(), 4)
        recyclerView.setHasFixedSize(true)
        mMoreChannelAdapter = MoreChannelAdapter()
        recyclerView.adapter = mMoreChannelAdapter
        mMoreChannelAdapter.setOnItemClickListener(GoodsCategoryClickListener(this))
        return rootView
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryBean: GoodsCategoryBean, position: Int)
    }

    fun getListener(): OnCategoryClickListener = listener

    /**
     * A detached anchor or an already showing popup is ignored. An animation style is applied only
     * when it is positive, and nothing happens if the inner window is null.
     */
    override fun show(anchorView: View) {
        if (!ViewCompat.isAttachedToWindow(anchorView)) {
            return
        }
        if (isShowing()) {
            return
        }
        if (this.mPopupWindow != null) {
            if (getAnimationStyle() > 0) {
                this.mPopupWindow.animationStyle = getAnimationStyle()
            }
            this.mPopupWindow.showAsDropDown(anchorView)
        }
    }
}
