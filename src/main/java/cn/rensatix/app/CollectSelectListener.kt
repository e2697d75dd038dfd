/*
 * Toggles the collected-goods screen in and out of edit mode. The right button's selected state
 * holds the mode. A click while selected clears every item's showOrHide flag, restores the edit
 * label, hides the bottom bar and shows the footer; otherwise it does the reverse.
 */
package cn.rensatix.app

import android.view.View
import android.widget.RelativeLayout
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class CollectSelectListener(private val activity: CollectGoodsListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Selected means edit mode is on, so this branch leaves it.
        if (activity.rightButton.isSelected) {
            activity.rightButton.isSelected = false
            activity.rightButton.text = activity.getString(R.string.cart_edit)
            activity.goodsList.forEach { it.showOrHide = false }
            // The flags are changed first so the adapter's refresh redraws the rows with the new
            // values.
            activity.mAdapter.notifyDataSetChanged()
            ViewUtils.hide(activity.findViewById<RelativeLayout>(R.id.rlBottom))
            ViewUtils.show(activity.findViewById<ClassicsFooter>(R.id.footer))
        } else {
            activity.rightButton.isSelected = true
            activity.goodsList.forEach { it.showOrHide = true }
            activity.rightButton.text = activity.getString(R.string.cart_edit_done)
            activity.mAdapter.notifyDataSetChanged()
            ViewUtils.show(activity.findViewById<RelativeLayout>(R.id.rlBottom))
            ViewUtils.hideFooter(activity.findViewById<ClassicsFooter>(R.id.footer))
        }
    }
}
