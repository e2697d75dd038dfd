/*
 * Renders a countdown Resource onto the host activity's sendSmsCode TextView. Status 0 shows the
 * remaining value in the resend_in text, drops the background, greys the text and stops clicks.
 * Status 2 restores the sms_code_ff1673 background, the primary colour, the get_sms_code text and
 * clickability. Each step looks the view up again by id.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer

class SmsCodeCountdownObserver(
    val host: WithdrawCountdownObserver
) : Observer<Resource<Long>> {
    override fun onChanged(rd: Resource<Long>?) {
        // A null Resource, or any status other than 0 or 2, leaves the view unchanged.
        when (rd?.status) {
            // countdown running: show the remaining time and disable the button
            0 -> {
                // The background removed here is put back only when status 2 arrives.
                host.activity.findViewById<TextView>(R.id.sendSmsCode).background = null
                host.activity.findViewById<TextView>(R.id.sendSmsCode).isClickable = false
                host.activity.findViewById<TextView>(R.id.sendSmsCode)
                    .setTextColor(getColorById(R.color.color_dada))
                // The remaining count from rd.data is turned into text and passed as the argument
                // of resend_in.
                host.activity.findViewById<TextView>(R.id.sendSmsCode).text =
                    String.format(host.activity.getString(R.string.resend_in, "${rd?.data}"))
            }
            // countdown finished: make the button usable again
            2 -> {
                host.activity.findViewById<TextView>(R.id.sendSmsCode).isClickable = true
                host.activity.findViewById<TextView>(R.id.sendSmsCode).background =
                    host.activity.getDrawable(R.drawable.sms_code_ff1673)
                host.activity.findViewById<TextView>(R.id.sendSmsCode)
                    .setTextColor(getColorById(R.color.colorPrimary))
                host.activity.findViewById<TextView>(R.id.sendSmsCode).text =
                    String.format(host.activity.getString(R.string.get_sms_code))
            }
        }
    }
}
