/*
 * Observes the SMS-code countdown resource and restyles the sendSmsCode TextView found in
 * fragment.activity. Status 0 makes the button unclickable, removes its background, greys the text
 * and shows resend_in with the remaining count from data. Status 2 restores the drawable, makes it
 * clickable again and shows get_sms_code. A null resource or any other status leaves the button as
 * it is.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * 根据短信验证码倒计时状态更新发送按钮
 */
class SendSmsCodeObserver<T>(val fragment: SmsCodeObserver2) :
    Observer<Resource<Long?>?> {
    override fun onChanged(rd: Resource<Long?>?) {
        when (rd?.status) {
            // 定时未完成
            0 -> {
                // The view is looked up by id again on each line, so the activity has to contain
                // sendSmsCode whenever a status arrives.
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).isClickable = false
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).background = null
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode)
                    .setTextColor(getColorById(R.color.color_dada))
                // The countdown number is inserted through data.toString(), so a count of 42 shows
                // as resend_in filled with 42.
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).text = String.format(
                    fragment.activity.getString(R.string.resend_in, rd?.data.toString())
                )
            }
            // 定时结束时
            2 -> {
                // Restoring the background matters because status 0 set it to null.
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).background =
                    fragment.activity.getDrawable(R.drawable.sms_code_ff1673)
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).isClickable = true
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode)
                    .setTextColor(getColorById(R.color.colorPrimary))
                fragment.activity.findViewById<TextView>(R.id.sendSmsCode).text =
                    String.format(fragment.activity.getString(R.string.get_sms_code))
            }
        }
    }
}
