/*
 * Watches soft keyboard changes in ConfirmOrderActivity: when the reported height is 0, the
 * realNameAuthBottomSheet is looked up and expanded again if it is currently showing.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.flipboard.bottomsheet.BottomSheetLayout

/**
 * @description: 键盘事件 弹窗
 */
class RealNameSoftInputListener(private val activity: ConfirmOrderActivity) :KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if(height==0){
            val sheetView = activity.findViewById<BottomSheetLayout>(R.id.realNameAuthBottomSheet)
            if(sheetView.isSheetShowing())activity.findViewById<BottomSheetLayout>(R.id.realNameAuthBottomSheet).expandSheet()
        }

    }
}
