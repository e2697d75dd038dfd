/*
 * Invite-code screen, started with a token extra. Confirm submits the typed code once it has at
 * least 6 characters, and skip submits an empty code. Both paths go through submitInviteCode,
 * which pairs the code with the intent token and hands the reply to LoginInviteCodeObserver. The
 * text field reports changes to an InviteCodeTextWatcher built with this activity.
 */
package cn.cymenia.app.features.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import cn.rensatix.app.InviteCodeTextWatcher
import cn.rensatix.app.LoginInviteCodeObserver
import cn.rensatix.app.R
import cn.rensatix.app.UserInfoUseCase
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.showToast
import kotlinx.android.synthetic.main.activity_login_invite_code.*

/**
 * 输入邀请码界面
 */
class LoginInviteCodeActivity : BaseTopBarActivity() {
    companion object InviteCodeLauncher {
        private const val EXTRA_TOKEN = "token"
        fun start(context: Context, accessToken: String) {
            Intent(context, LoginInviteCodeActivity::class.java).let {
                it.putExtra(EXTRA_TOKEN, accessToken)
                context.startActivity(it)
            }
        }
    }

    private lateinit var loginViewModel: LoginViewModel
    // This screen supplies its one view model through createViewModel, which also sets the
    // lateinit field used by submitInviteCode.
    override fun createViewModel(): ViewModel? {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        return loginViewModel
    }

    override fun bindViewModels(): Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(statusViewCode).statusBarDarkFont(true).init()
        confirm.setOnClickListener(this)
        skip_InviteCode.setOnClickListener(this)
        invite_Code.addTextChangedListener(InviteCodeTextWatcher(this))
    }

    override fun initData() {}


    override fun getLayoutId(): Int = R.layout.activity_login_invite_code

    /**
     * 当点击完成之后
     * @param actionType 1-点击的跳过，0-点击的完成
     */
    private var inviteCode = ""
    // actionType 0 sends the typed text, and any other value sends "". For example,
    // submitInviteCode(1) sends "" with the token.
    fun submitInviteCode(actionType: Int) {
        inviteCode = if (actionType == 0) {
            invite_Code.text.toString()
        } else {
            ""
        }
        // The cast throws if the activity was started without EXTRA_TOKEN.
        val tempToken = intent.getStringExtra(EXTRA_TOKEN) as String
        loginViewModel.submitInviteCode(UserInfoUseCase.BindInvitePeopleReq(inviteCode, tempToken))
            .observe(this, LoginInviteCodeObserver(this))
    }

    /**
     * 登录成功之后，是否需要输入邀请码
     */
    override fun onClickSafe(view: View?) {
        when (view?.id) {
            me.jessyan.peach.shop.R.id.confirm -> {
                // For example, "12345" shows the toast, while "123456" hides the keyboard and
                // submits it.
                if (invite_Code.text.toString().length < 6) {
                    showToast("请输入正确邀请码")
                } else {
                    hideKeyboard()
                    submitInviteCode(0)
                }
            }
            me.jessyan.peach.shop.R.id.skip_InviteCode -> {
                submitInviteCode(1)
            }
        }
    }
}
