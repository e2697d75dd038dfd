package cn.rensatix.app

import android.view.View
import android.widget.EditText

/**
 * 微信号确认监听器，用于处理微信号输入后的确认操作
 * @property owner 拥有该监听器的 PopupView 实例
 * @property wechatNumberField 用于输入微信号的 EditText 控件
 */
class WechatNumberConfirmListener(
    private val owner: GuidePopup,
    private val wechatNumberField: EditText
) :
    View.OnClickListener {
    /**
     * 点击监听方法，处理微信号确认逻辑
     *
     * @param v 被点击的视图实例
     */
    override fun onClick(v: View?) {
        // The text is stored as typed, empty included, before the dialog closes.
        owner.builder().setWechatNumber(wechatNumberField.text.toString())
        owner.dialog.dismiss()

    }
}
