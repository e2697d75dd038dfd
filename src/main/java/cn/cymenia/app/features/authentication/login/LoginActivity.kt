/*
 * A mobile-number login screen that can also authorize through WeChat. launch passes a
 * login-origin flag; in bind mode the reminder is hidden, the title changes and the WeChat icon is
 * shown. The next button and the WeChat icon both go through onLoginClick, which requests
 * permissions and passes the view id to LoginClickListener2. startWeChatLogin authorizes through
 * WeChatAuthFragment with a callback holding this activity. doLogin adds the stored UM token to
 * the request and sends it through loginViewModel.bindWeChat, whose result LoginUserInfoObserver
 * handles. Activity results are forwarded to UMShareAPI.
 */
package cn.cymenia.app.features.authentication.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.LoginClickListener2
import cn.rensatix.app.LoginClickableSpan
import cn.rensatix.app.LoginMobileFocusTask
import cn.rensatix.app.LoginRequest
import cn.rensatix.app.LoginUserInfoObserver
import cn.rensatix.app.MobileTextWatcher
import cn.rensatix.app.R
import cn.rensatix.app.RegistrationAgreementSpan
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.WeChatAuthCallback
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.app.features.interceptor.WeChatAuthFragment
import cn.rensatix.app.getColorById
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.cymenia.app.utilities.CountdownViewModel
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.socialize.UMShareAPI

class LoginActivity : BaseTopBarActivity() {

    private lateinit var smsCodeViewModel: SMSCodeViewModel
    private lateinit var countdownViewModel: CountdownViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var authViewModel: AuthVM

    var mobileText = ""
    /**
     * The default "1" matches LOGIN_FROM_NORMAL.
     */
    var loginType = "1"

    //convenience api object creator
    companion object {
        /**
         * These are strings because they travel as an intent extra and are compared with the value
         * read in initViews.
         */
        const val LOGIN_FROM_NORMAL = "1"    //正常登录入口
        const val LOGIN_FROM_BIND = "0"      //绑定登录入口

        /**
         * Key under which launch stores the origin flag and initViews reads it back.
         */
        private const val EXTRA_LOGIN_FROM = "loginfrom"

        fun launch(context: Context, loginType: String) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_FROM, loginType)
            context.startActivity(intent)
        }
    }

    fun startWeChatLogin() {
        // Finder.find locates the authorization fragment for this activity; the callback holds
        // this activity so it can act on the result.
        WeChatAuthFragment.Finder.find(this).authorize(WeChatAuthCallback(this))
    }

    @SuppressLint("MissingPermission")
    private fun onLoginClick(viewId: Int) {
        // The view id is passed on so the listener can tell whether the next button or the WeChat
        // icon started the request.
        requestPermissions(getPermissions(), LoginClickListener2(this, viewId))
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * All four view models are scoped to this activity and are returned as a list for the base
     * class.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        smsCodeViewModel = ViewModelProvider(this).get(SMSCodeViewModel::class.java)
        viewModels.add(smsCodeViewModel)
        countdownViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        viewModels.add(countdownViewModel)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModels.add(loginViewModel)
        authViewModel = ViewModelProvider(this).get(AuthVM::class.java)
        viewModels.add(authViewModel)
        return viewModels
    }

    override fun bindViewModels(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI needs the forwarded result to complete a social login started through it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.statusBarView))
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // getStringExtra returns null when no flag was passed, as from AuthActivity.launch; null
        // is not "0", so the normal layout stays.
        val loginFrom = intent.getStringExtra(EXTRA_LOGIN_FROM)
        if (loginFrom == LOGIN_FROM_BIND) {//绑定之前登录
            ViewUtils.hide(findViewById<TextView>(R.id.login_Remind))
            findViewById<TextView>(R.id.loginTitle)?.setText(getString(R.string.login_bind_mobile))
            ViewUtils.show(findViewById<ImageView>(R.id.login_Wechat))
        }

        val uAgreement = RegistrationAgreementSpan(this)
        val uPrivacyAgreement = LoginClickableSpan(this)

        SpanUtils.with(this.findViewById<TextView>(R.id.login_Agreement_policy))
                .append(getString(R.string.agree_and_register))
                .setForegroundColor(Color.parseColor("#929292"))
                .append(getString(R.string.registration_agreement)).setClickSpan(uAgreement)
                .append(getString(R.string.registration_privacy_agreement)).setClickSpan(uPrivacyAgreement)
                .create()

        this.findViewById<ImageView>(R.id.login_Wechat).setOnClickListener(this)
        this.findViewById<QMUIRoundButton>(R.id.next_Login).setOnClickListener(this)

        this.findViewById<QMUIRoundButton>(R.id.next_Login).setChangeAlphaWhenPress(true)

        val fusePhoneNumber = UserPreferences.getInstance().userMobile
        this.findViewById<EditText>(R.id.loginMobile).setText(fusePhoneNumber)
        // The cursor goes to the end of the prefilled number: an 11-digit number places it at
        // index 11.
        this.findViewById<EditText>(R.id.loginMobile).setSelection(fusePhoneNumber.length)

        // Only a prefilled number of exactly 11 characters turns the button to the primary color
        // on open; any other length keeps its layout background.
        if (this.findViewById<EditText>(R.id.loginMobile).length() == 11) {
            this.findViewById<QMUIRoundButton>(R.id.next_Login).setBackgroundColor(getColorById(R.color.colorPrimary))
        }
        // Posted on the field's message queue, so LoginMobileFocusTask runs about 300 ms later,
        // after the layout has settled.
        this.findViewById<EditText>(R.id.loginMobile).postDelayed(LoginMobileFocusTask(this), 300)

        this.findViewById<EditText>(R.id.loginMobile).addTextChangedListener(MobileTextWatcher(this))
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            me.jessyan.peach.shop.R.id.next_Login -> onLoginClick(me.jessyan.peach.shop.R.id.next_Login)
            me.jessyan.peach.shop.R.id.login_Wechat -> onLoginClick(me.jessyan.peach.shop.R.id.login_Wechat)
        }
    }

    fun doLogin(params: LoginRequest.LoginRequestParams) {
        // The token is read from preferences at call time, so the value current when the user logs
        // in is sent.
        params.setUmToken(UserPreferences.getInstance().umToken)
        // Observing with this activity as owner delivers results only while it is started and
        // removes the observer when it is destroyed.
        loginViewModel.bindWeChat(params).observe(this, LoginUserInfoObserver(this))
    }
}
