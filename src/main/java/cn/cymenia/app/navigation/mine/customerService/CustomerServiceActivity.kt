/*
 * Shows a customer-service contact screen: the handle stored in UserPreferences as `weChat`
 * appears after a label in one styled TextView, and the same handle goes to the copy button's
 * listener. There is no ViewModel and initData does nothing, so all the work happens in initViews.
 */
package cn.cymenia.app.navigation.mine.customerService

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModel
import cn.rensatix.app.CopyClickListener2
import cn.rensatix.app.R
import cn.rensatix.app.UserPreferences
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getColorById
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CustomerServiceActivity : BaseTopBarActivity() {

    override fun createViewModel(): ViewModel? = null

    override fun getTitleRes() = R.string.title_customer_service

    override fun initViews(savedInstanceState: Bundle?) {
        // The handle is read once here, so the displayed text and the copied value are the same
        // string.
        val userServiceWeChat = UserPreferences.getInstance().weChat
        // The true flags make both sizes sp, so they follow the user's font scale.
        SpanUtils.with(findViewById<TextView>(R.id.userServiceWeChat))
            .append(getString(R.string.service_wechat))
            .setFontSize(16, true)
            .setForegroundColor(getColorById(R.color.color_333))
            .append(userServiceWeChat).setFontSize(24, true).setForegroundColor(
                getColorById(
                    R.color.colorBlack
                )
            )
            .create()

        findViewById<QMUIRoundButton>(R.id.copyAndThenAdd).setOnClickListener(
            CopyClickListener2(userServiceWeChat)
        )
    }

    override fun getLayoutId() = R.layout.activity_customer_service

    override fun initData() {
    }
}
