/*
 * Verification-code screen, started with a mobile number, an access token and a login type as
 * intent extras. Once the view models exist, it sends an SMS code for that number. When the pin
 * field is full, loginType "1" sends a phone login carrying the stored WeChat ids, and any other
 * value sends a code login with the access token. Each reply LiveData is observed by a helper
 * observer built with this activity. startCountdown, showBindWeChatDialog, authorizeWeChat and
 * bindWeChatAccount are public and are not called inside this class.
 */
package cn.cymenia.app.features.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import cn.rensatix.app.BindNowListener
import cn.rensatix.app.BindWxUseCase
import cn.rensatix.app.CodeLoginApi
import cn.rensatix.app.CodeLoginObserver
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.CountdownObserver3
import cn.rensatix.app.LoginAuthListener
import cn.rensatix.app.LoginCodeObserver
import cn.rensatix.app.LoginConfirmClickListener
import cn.rensatix.app.LoginConfirmObserver
import cn.rensatix.app.LoginRequest
import cn.rensatix.app.LoginResultObserver
import cn.rensatix.app.LoginUseCase
import cn.rensatix.app.R
import cn.rensatix.app.StartupRunnable
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.AuthVM
import cn.rensatix.app.isWeChatInstalled
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.rensatix.app.showToastById
import cn.cymenia.app.utilities.CountdownViewModel
import cn.cymenia.app.widget.linePinField.PinField
import kotlinx.android.synthetic.main.activity_login_confirm.*

/**
 * 验证码确认界面
 */
class LoginConfirmActivity : BaseTopBarActivity(), PinField.OnTextCompleteListener {
    // These view models are set only in createViewModels, so reading one before that runs throws
    // UninitializedPropertyAccessException.
    private lateinit var smsCodeViewModel: SMSCodeViewModel

    // 倒计时viewModel
    private lateinit var countdownViewModel: CountdownViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var authViewModel: AuthVM
    private lateinit var bindWxRequest: BindWxUseCase.BindWxReq
    private lateinit var mobile: String
    private var loginType: String = ""
    private var accessToken: String = ""
    // Built once in showBindWeChatDialog while null; setDialog(null) lets the next call build a
    // fresh one.
    private var dialog: CommonDialog? = null

    fun getDialog(): CommonDialog? = dialog

    fun setDialog(value: CommonDialog?) {
        dialog = value
    }

    // All three extras are strings. The value passed as type is stored under PHONE and read back
    // as the mobile number.
    companion object ConfirmLauncher {
        private const val PHONE = "type"
        private const val ACCESSTOKEN = "acctoken"
        private const val LOGIN_TYPE = "loginType"

        /**
         * @param loginType 1-微信登录
         */
        fun start(context: Context, type: String, accessToken: String, loginType: String) {
            Intent(context, LoginConfirmActivity::class.java).apply {
                putExtra(PHONE, type)
                putExtra(ACCESSTOKEN, accessToken)
                putExtra(LOGIN_TYPE, loginType)
            }.run {
                context.startActivity(this)
            }
        }
    }

    // Launches LoginActivity with "1" before the default back handling finishes this screen.
    override fun onBackPressed() {
        openLoginPage()
        super.onBackPressed()
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            // Resending only repeats requestSmsCode; nothing here blocks it while a countdown
            // runs.
            me.jessyan.peach.shop.R.id.reSendCode -> requestSmsCode()
            //回到登录页
            me.jessyan.peach.shop.R.id.backToLogin -> {
                openLoginPage()
                finish()
            }
        }
    }

    private fun openLoginPage() {
        LoginActivity.launch(this, "1")
    }

    // No single view model is used; the four view models come from createViewModels, and
    // ViewModelProvider returns the same instances for this activity across configuration changes.
    override fun createViewModel(): ViewModel? = null

    override fun bindViewModels(): Boolean = false

    override fun createViewModels(): List<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            add(ViewModelProvider(this@LoginConfirmActivity).get(SMSCodeViewModel::class.java)
                .also { smsCodeViewModel = it })
            add(ViewModelProvider(this@LoginConfirmActivity).get(CountdownViewModel::class.java)
                .also { countdownViewModel = it })
            add(ViewModelProvider(this@LoginConfirmActivity).get(LoginViewModel::class.java)
                .also { loginViewModel = it })
            add(ViewModelProvider(this@LoginConfirmActivity).get(AuthVM::class.java).also {
                authViewModel = it
            })
        }
    }

    // requestSmsCode reads mobile and smsCodeViewModel, so createViewModels must already have run
    // and mobile must be read first. The cast throws if the PHONE extra is missing.
    override fun initData() {
        mobile = intent.getStringExtra(PHONE) as String
        requestSmsCode()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(statusViewLogin).statusBarDarkFont(true).init()
        verify_Code.setOnTextCompleteListener(this)
        reSendCode.setOnClickListener(this)
        backToLogin.setOnClickListener(this)
        // Both reads throw if their extra is missing: the cast on null, and !! on null.
        loginType = intent.getStringExtra(LOGIN_TYPE) as String
        accessToken = intent?.getStringExtra(ACCESSTOKEN)!!
        // StartupRunnable gets this activity and runs 300 ms after being posted on the pin field.
        verify_Code.postDelayed(StartupRunnable(this), 300)
    }

    /**
     * 发送验证码
     */
    private fun requestSmsCode() {
        // A number that fails the simple mobile-format check shows a toast and sends no request.
        if (RegexUtils.isMobileSimple(mobile)) {
            smsCodeViewModel.sendSmsCode(
                LoginUseCase.LoginSmsRequest(
                    mobilePhone = mobile,
                    captchaType = 5
                )
            ).observe(this, LoginCodeObserver(this))
        } else {
            showToastById(R.string.toast_mobile_error)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login_confirm


    /**
     * 输入完验证码时的回调
     */
    override fun onTextComplete(enteredText: String): Boolean {
        // For example, loginType "1" calls loginWithVerifyCode with the stored unionId, while ""
        // or "2" calls submitCodeLogin. Either way the method returns true.
        when (loginType) {
            "1" -> {
                loginWithVerifyCode(UserPreferences.getInstance().wxUnionId)
                //微信登录的，走登录流程
            }
            else -> {
                //走绑定流程
                submitCodeLogin()
            }
        }
        return true
    }

    // Unlike the WeChat path, this path has no length check and does not hide the keyboard;
    // LoginViewModel.codeLogin shows its own loading.
    private fun submitCodeLogin() {
        val codeLoginRequest =
            CodeLoginApi.CodeLoginRequest(
                mobile,
                verify_Code.text.toString(),
                accessToken
            )
        loginViewModel.codeLogin(codeLoginRequest).observe(this, CodeLoginObserver(this))
    }

    /**
     * 验证手机号登录
     * @param unionId 微信登录后的unionId
     */
    private fun loginWithVerifyCode(unionId: String) {
        // Codes shorter than 4 characters are rejected. For example, "123" shows a toast and
        // returns, while "1234" builds the request.
        if (verify_Code.text.toString().isEmpty() || verify_Code.text.toString().length < 4) {
            showToastById(R.string.toast_verify_code_error)
            return
        } else {
            //微信登录时，登录的方式之一
            val request = LoginRequest.LoginRequestParams(
                mobile,
                verify_Code.text.toString(),
                opneId = UserPreferences.getInstance().wxAppOpenId,
                umLoginToken = UserPreferences.getInstance().umToken,
                unionId = unionId
            )
            hideKeyboard()
            showProgress()
            loginViewModel.login(request).observe(this, LoginResultObserver(this))

        }
    }


    /**
     * 开始倒计时
     */
    fun startCountdown() {
        countdownViewModel.startCountdown().observe(this, CountdownObserver3(this))
    }

    /**
     * 创建绑定微信的弹窗
     */
    fun showBindWeChatDialog(authInfo: String, isBind: String) {
        // The listeners keep the authInfo and isBind from the call that built the dialog. Later
        // calls change nothing until the dialog is cleared.
        if (dialog == null) {
            dialog = CommonDialog.Builder(this).setView(R.layout.dialog_bind_wechat_num).setOnClickListener(
                R.id.closeDialog,
                LoginConfirmClickListener(this, isBind, authInfo)
            ).setOnClickListener(R.id.bindWeChatNow, BindNowListener(this, authInfo, isBind)).create()
        }
    }

    /**
     * 授权微信
     */
    private var weChatAuthListener: UMAuthListener? = null
    fun authorizeWeChat(authInfo: String, isBind: String) {
        if (isWeChatInstalled) {
            // Created on first use and then reused, so later calls keep the isBind and authInfo of
            // the first call.
            if (weChatAuthListener == null) {
                weChatAuthListener = LoginAuthListener(this, isBind, authInfo)
            }
            UMShareAPI.get(this).getPlatformInfo(
                this,
                SHARE_MEDIA.WEIXIN,
                weChatAuthListener
            )
        } else {
            showToastById(R.string.toast_weChat_not_install)
            // The string "null" counts the same as empty. Both open the invite-code screen with a
            // token taken from authInfo, then finish; any other isBind value only finishes.
            if (isBind == "null" || isBind.isEmpty()) {
                LoginInviteCodeActivity.InviteCodeLauncher.start(this, ViewUtils.toAccessToken(authInfo))
                finish()
            } else {
                finish()
            }

        }
    }

    /**
     * 绑定微信账号
     */
    fun bindWeChatAccount(unionId: String, openId: String, nickName: String, avatarPicture: String) {
        // The request pairs the WeChat ids with the token held in UserPreferences.
        bindWxRequest = BindWxUseCase.BindWxReq(unionId, openId, UserPreferences.getInstance().token, nickName, avatarPicture)
        authViewModel.bindWeChat(bindWxRequest).observe(this, LoginConfirmObserver(this))
    }
}
