/*
 * Lets a user bind an Alipay account by name, account and SMS code; the phone number comes from
 * stored preferences and is shown read-only. createViewModels builds three activity-scoped view
 * models: one sends the SMS code, one submits the binding and one drives the resend countdown.
 * Both buttons route through onClickSafe, and each action validates the form first, showing a
 * toast for the first failed check. Results arrive through observer objects that hold this
 * activity; startCountdown is public and is not called in this file.
 */
package cn.cymenia.app.navigation.mine.alipay

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AlipayNameFocusRunnable
import cn.rensatix.app.BindAlipayObserver
import cn.rensatix.app.CountdownObserver
import cn.rensatix.app.LoginUseCase
import cn.rensatix.app.R
import cn.rensatix.app.AlipaySmsObserver
import cn.rensatix.app.UpdateAlipayService
import cn.rensatix.app.UserPreferences
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getTextValue
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.rensatix.app.toast
import cn.cymenia.app.utilities.CountdownViewModel
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_binding_alipay.*

/**
 * 绑定支付宝账户
 */
class BindingAlipayActivity : BaseTopBarActivity() {

    //短信
    private lateinit var smsCodeViewModel: SMSCodeViewModel

    //支付宝
    private lateinit var alipayViewModel: UpdateAlipayViewModel

    /** 获取验证码倒计时*/
    private lateinit var countViewModel: CountdownViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_binding_alipay
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    // ViewModelProvider(this) scopes each view model to this activity. The lateinit fields are
    // assigned only here, so this must run before any click handler or startCountdown uses them.
    override fun createViewModels(): MutableList<ViewModel> {
        val viewModes = mutableListOf<ViewModel>()
        smsCodeViewModel = ViewModelProvider(this).get(
            SMSCodeViewModel::class.java
        )
        viewModes.add(smsCodeViewModel)

        alipayViewModel = ViewModelProvider(this).get(
            UpdateAlipayViewModel::class.java
        )
        viewModes.add(alipayViewModel)

        countViewModel = ViewModelProvider(this).get(
            CountdownViewModel::class.java
        )
        viewModes.add(countViewModel)

        return viewModes
    }

    override fun onClickSafe(v: View?) {
        // IDs are matched against me.jessyan.peach.shop.R, not the imported R; a null view matches
        // neither branch and does nothing.
        when (v?.id) {
            me.jessyan.peach.shop.R.id.sendAlipaySmsCode -> sendSmsCode()
            me.jessyan.peach.shop.R.id.bindingAlipay -> submitBinding()
        }
    }

    override fun getTitleRes(): Int {
        return R.string.title_binding_alipay
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(true).init()
        bindingAlipay.setChangeAlphaWhenPress(true)
        alipayMobile.setText(UserPreferences.getInstance().userMobile)
        alipayMobile.isEnabled = false
        bindingAlipay.setOnClickListener(this)
        sendAlipaySmsCode.setOnClickListener(this)

        // Posts AlipayNameFocusRunnable to run 300 ms later on the name field's queue.
        alipayName.postDelayed(AlipayNameFocusRunnable(this), 300)
    }

    override fun initData() {

    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        /**
         * 1、校验支付宝名称
         * */
        if (!RegexUtils.isZh(alipayName.text.toString())) {
            toast(R.string.toast_zh_error)
        } else if (alipayAccount.text.toString().isEmpty()) {
            toast(R.string.toast_alipay_error)
        } else {
            // Reached only when the name is non-empty and all Chinese characters and the account
            // is non-empty; the code goes to the stored mobile number with a fixed captchaType of
            // 2, not to any typed number.
            val reqData =
                LoginUseCase.LoginSmsRequest(mobilePhone = UserPreferences.getInstance().userMobile, captchaType = 2)
            smsCodeViewModel.sendSmsCode(reqData).observe(this, AlipaySmsObserver(this))
        }
    }

    /**
     * 提交绑定支付宝
     */
    private fun submitBinding() {
        /**
         * 1、校验支付宝名称
         * */
        if (!RegexUtils.isZh(alipayName.text.toString())) {
            toast(R.string.toast_zh_error)
        } else if (alipayAccount.text.toString().isEmpty()) {
            toast(R.string.toast_alipay_error)
        } else if (alipaySMSCode.getTextValue().isEmpty() || alipaySMSCode.getTextValue().length < 4) {
            // Codes shorter than four characters are rejected; for example, 123 fails while 1234
            // passes, and longer codes are accepted.
            toast(R.string.toast_verify_code_error)
        } else {
            // The keyboard is hidden before the request is sent, and the three fields are read
            // again here, after validation.
            hideKeyboard()
            val aliAccount = alipayAccount.text.toString()
            val userName = alipayName.text.toString()
            val smsCode = alipaySMSCode.text.toString()
            val reqData = UpdateAlipayService.UpdateAlipayReq(
                aliAccount, userName, smsCode
            )
            alipayViewModel.updateAlipay(reqData).observe(this, BindAlipayObserver(this))
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // Observes the LiveData returned by startCountdown with a CountdownObserver tied to this
        // activity's lifecycle.
        countViewModel.startCountdown().observe(this, CountdownObserver(this))
    }


}
