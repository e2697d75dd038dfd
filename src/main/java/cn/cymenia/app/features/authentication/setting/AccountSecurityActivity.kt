/*
 * Runs the account-security screen, where the user binds or unbinds Alipay, WeChat and the mini
 * program, and opens mobile-number editing. Row clicks arrive in onClickSafe. A bound WeChat or
 * mini-program row opens a confirmation dialog, and an unbound WeChat row starts WeChat
 * authorization. The public requestUnbind and requestWeChatBinding send requests through the
 * AuthVM created in createViewModel and observe the results with observer objects that hold this
 * activity. onResume re-reads AccountManager each time the screen returns, so the row labels show
 * the current binding state.
 */
package cn.cymenia.app.features.authentication.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AccountManager
import cn.rensatix.app.AccountSecurityObserver
import cn.rensatix.app.BindWxUseCase
import cn.rensatix.app.DialogDismissListener2
import cn.rensatix.app.DialogOkListener
import cn.rensatix.app.R
import cn.rensatix.app.SmsRepository
import cn.rensatix.app.UnbindObserver
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.WeChatAuthCallback
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.app.features.interceptor.WeChatAuthFragment
import cn.cymenia.app.navigation.mine.alipay.BindingAlipayActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_account_security.*

class AccountSecurityActivity : BaseTopBarActivity() {
    // Assigned only in createViewModel, so both request methods rely on that having run first;
    // otherwise the lateinit access throws.
    private lateinit var mAuthVM: AuthVM
    // Only the most recent unbind request is kept; each call to requestUnbind replaces it.
    private lateinit var mUnBindReq: SmsRepository.SmsRequest
    private lateinit var mBindWxReq: BindWxUseCase.BindWxReq

    // Type codes that identify which binding an unbind request and the dialog's OK listener refer
    // to.
    companion object {
        const val TYPE_WECHAT = 1
        const val TYPE_APPLET = 2
        const val TYPE_ALIPAY = 4
    }

    // The authorization result goes to a WeChatAuthCallback that holds this activity, not back
    // through this method.
    private fun startWeChatAuth() {
        WeChatAuthFragment.Finder.find(this)
            .authorize(WeChatAuthCallback(this))
    }

    // The type is wrapped in the request and also handed to UnbindObserver, so the observer knows
    // which binding the result belongs to.
    fun requestUnbind(type: Int) {
        mUnBindReq = SmsRepository.SmsRequest(type)
        mAuthVM.unbind(mUnBindReq)
            .observe(this, UnbindObserver(this, type))
    }

    override fun getLayoutId(): Int = R.layout.activity_account_security

    override fun getTitleRes(): Int = R.string.account_security

    override fun initData() {

    }

    override fun createViewModel(): ViewModel? {
        mAuthVM = ViewModelProvider(this).get(AuthVM::class.java)
        return mAuthVM
    }

    // UMShareAPI must get activity results so that authorization flows run through the UMeng SDK
    // can deliver their results.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.alipayRL -> {
                startActivity(Intent(this@AccountSecurityActivity, BindingAlipayActivity::class.java))
            }
            me.jessyan.peach.shop.R.id.wechatRL -> {
                // A bound WeChat account can only be unbound here; an unbound one goes straight to
                // authorization.
                if (AccountManager.instance.isWeChatBound()
                ) {
                    showUnbindDialog("微信", TYPE_WECHAT)
                } else {
                    startWeChatAuth()
                }
            }
            me.jessyan.peach.shop.R.id.appletRL -> {
                // The mini program has no bind path on this screen, so a click does nothing unless
                // it is already bound.
                if (AccountManager.instance.isAppletBound()) {
                    showUnbindDialog("小程序", TYPE_APPLET)
                }
            }
            me.jessyan.peach.shop.R.id.editMobileRL -> {
                startActivity(Intent(this,UpdateMobileActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Alipay shows a rebind label when bound, because its row always opens
        // BindingAlipayActivity.
        if (AccountManager.instance.isAlipayBound()) {
            alipay.text = "重新绑定"
        } else {
            alipay.text = getString(R.string.wxapplet_no_authorized)
        }

        if (AccountManager.instance.isWeChatBound()) {
            wechat.text = getString(R.string.account_authorized)
        } else {
            wechat.text = getString(R.string.wxapplet_no_authorized)
        }

        if (AccountManager.instance.isAppletBound()) {
            applet.text = getString(R.string.account_authorized)
        } else {
            applet.text = getString(R.string.wxapplet_no_authorized)
        }
    }




    // Every row routes to onClickSafe through this activity acting as the click listener.
    override fun initViews(savedInstanceState: Bundle?) {
        alipayRL.setOnClickListener(this)
        wechatRL.setOnClickListener(this)
        appletRL.setOnClickListener(this)
        editMobileRL.setOnClickListener(this)
    }

    // The negative action only dismisses the dialog; the positive action passes the type to
    // DialogOkListener, which decides what follows.
    private fun showUnbindDialog(item: String, type: Int) {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(getString(R.string.dialog_title_remained))
            .setMessage("亲,是否确定解绑$item")
            .addAction(
                0,
                getString(R.string.dialog_option_think_again),
                QMUIDialogAction.ACTION_PROP_NEGATIVE,
                DialogDismissListener2
            )
            .addAction(
                0,
                getString(R.string.dialog_option_ok),
                QMUIDialogAction.ACTION_PROP_POSITIVE,
                DialogOkListener(this, type)
            )
            .create()
            .show()
    }

    fun requestWeChatBinding(
        openid: String,
        nickname: String,
        figureurl: String,
        token: String
    ) {
        // The third argument is the stored session token from UserPreferences, while the token
        // parameter goes in last, after figureurl.
        mBindWxReq = BindWxUseCase.BindWxReq(
            openid, nickname, UserPreferences.getInstance().token, figureurl, token
        )
        mAuthVM.bindWeChat(mBindWxReq)
            .observe(this, AccountSecurityObserver(this))
    }
}
