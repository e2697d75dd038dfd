/*
 * Clickable text span: when tapped, it observes Analytics request data with a ClickSpanObserver
 * tied to the activity, and it draws its text in a fixed color without underline.
 */
package cn.rensatix.app

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

internal class ConfirmOrderClickSpan(
    val activity: ConfirmOrderActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        Analytics.instance.requestData().observe(
            activity,
            ClickSpanObserver(this@ConfirmOrderClickSpan)
        )

    }

    /**
     * run returns its last expression, so the trailing Unit gives this override the Unit type.
     */
    override fun updateDrawState(ds: TextPaint) = ds.run {
        color = Color.parseColor("#5C81CE")
        isUnderlineText = false
        Unit
    }
}
