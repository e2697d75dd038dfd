/*
 * The first login screen. It sets the status bar to dark text over the status space view and
 * registers with the event bus. It sends the close, WeChat and mobile buttons to onClickSafe and
 * builds the agreement text with two clickable spans. Its two view models come from
 * createViewModels, while createViewModel returns null. Of the three click branches, only
 * closeAuth acts: it finishes the activity. launch opens LoginActivity.
 */
package cn.cymenia.app.features.authentication.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.EventBusHelper
import cn.rensatix.app.PrivacyAgreementSpan
import cn.rensatix.app.R
import cn.rensatix.app.UserAgreementSpan
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.features.authentication.AuthVM
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class AuthActivity : BaseViewModelActivity() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var authViewModel: AuthVM

    //public api object creator
    companion object {
        fun launch(context: Context) {
            // The intent targets LoginActivity, so callers of this launch land on the mobile login
            // screen without a login-origin extra.
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        // ViewModelProvider scoped to this activity returns the same instances across
        // configuration changes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModels.add(loginViewModel)
        authViewModel = ViewModelProvider(this).get(AuthVM::class.java)
        viewModels.add(authViewModel)
        return viewModels
    }

    override fun createViewModel(): ViewModel? {
        // Null because this screen supplies its view models through the list from
        // createViewModels.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_new
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarView(findViewById<Space>(R.id.status_view))
                .statusBarDarkFont(true)
                .init()

        //eventbus register
        EventBusHelper.getInstance().register(this)

        this.findViewById<ImageView>(R.id.closeAuth).setOnClickListener(this)
        this.findViewById<QMUIRoundLinearLayout>(R.id.loginWithWeChat).setOnClickListener(this)
        this.findViewById<TextView>(R.id.loginWithMobile).setOnClickListener(this)

        val uAgreement = UserAgreementSpan(this)
        val uPrivacyAgreement = PrivacyAgreementSpan(this)
        // SpanUtils styles the last appended segment, so only the lead-in text turns grey. The two
        // agreement segments get their own click spans, and create() sets the result on the
        // TextView.
        SpanUtils.with(this.findViewById<TextView>(R.id.loginAgreement))
                .append(getString(R.string.agree_and_register))
                .setForegroundColor(Color.parseColor("#929292"))
                .append(getString(R.string.registration_agreement)).setClickSpan(uAgreement)
                .append(getString(R.string.registration_privacy_agreement)).setClickSpan(uPrivacyAgreement)
                .create()
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            me.jessyan.peach.shop.R.id.loginWithMobile -> {
            }
            me.jessyan.peach.shop.R.id.loginWithWeChat -> {
            }
            me.jessyan.peach.shop.R.id.closeAuth -> {
                // Closing only finishes this screen; no result is sent back.
                finish()
            }
        }
    }

    override fun initData() {
    }
}
