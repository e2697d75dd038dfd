package cn.rensatix.app

import android.view.View
import android.widget.RelativeLayout
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class CollectSelectListener(private val activity: CollectGoodsListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A selected right button marks edit mode; each click switches to the other state.
        if (activity.getRightButton().isSelected) {
            activity.getRightButton().isSelected = false
            activity.getRightButton().text = activity.getString(R.string.cart_edit)
            activity.getGoodsList().forEach { it.showOrHide = false }
            // A full refresh is needed because every item's showOrHide changed.
            activity.getAdapter().notifyDataSetChanged()
            ViewUtils.hide(activity.findViewById<RelativeLayout>(R.id.rlBottom))
            ViewUtils.show(activity.findViewById<ClassicsFooter>(R.id.footer))
        } else {
            activity.getRightButton().isSelected = true
            activity.getGoodsList().forEach { it.showOrHide = true }
            activity.getRightButton().text = activity.getString(R.string.cart_edit_done)
            activity.getAdapter().notifyDataSetChanged()
            // Edit mode swaps the footer for the bottom bar; leaving it swaps them back.
            ViewUtils.show(activity.findViewById<RelativeLayout>(R.id.rlBottom))
            ViewUtils.hideFooter(activity.findViewById<ClassicsFooter>(R.id.footer))
        }
    }
}
