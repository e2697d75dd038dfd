/*
 * Runs the registration screen. It checks the mobile number, invite code and SMS code on the
 * device, then hands the requests to view models and watches the LiveData they return through
 * observer classes that are bound to this activity. The three view models are created in
 * createViewModels and stored in lateinit fields, so any use of those fields before that call
 * throws. A WeChat open id from the intent goes into the register request and also decides whether
 * the login link is shown. The countdown is cancelled when the activity is destroyed.
 */
package cn.cymenia.app.features.authentication.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AgreeCheckListener
import cn.rensatix.app.AppRepository
import cn.rensatix.app.CountdownObserver
import cn.rensatix.app.LoginClickListener
import cn.rensatix.app.LoginUseCase
import cn.rensatix.app.R
import cn.rensatix.app.RegisterObserver
import cn.rensatix.app.RegisterProtocolObserver
import cn.rensatix.app.RegisterUseCase
import cn.rensatix.app.SmsObserver
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.content
import cn.rensatix.app.hide
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.rensatix.app.show
import cn.rensatix.app.showToastById
import cn.cymenia.app.utilities.CountdownViewModel
import com.blankj.utilcode.util.RegexUtils
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseTopBarActivity() {
    lateinit var mSMSCodeViewModel: SMSCodeViewModel

    lateinit var mCountViewModel: CountdownViewModel

    lateinit var mRegisterViewModel: RegisterViewModel

    // Stops with a toast if the number fails the simple mobile regex. Otherwise it shows progress
    // and observes the send result with SmsObserver.
    private fun requestSmsCode() {
        if (!RegexUtils.isMobileSimple(registerMobile.text.toString())) {
            showToastById(R.string.toast_mobile_error)
            return
        }
        showProgress()
        val request = LoginUseCase.LoginSmsRequest(
            mobilePhone = registerMobile.text.toString(),
            captchaType = 1,
        )
        mSMSCodeViewModel.sendSmsCode(request)
            .observe(this, SmsObserver(this))
    }

    // Checks run in a fixed order: mobile, then a non-empty invite code, then an SMS code of at
    // least four characters. The first check that fails shows its toast and returns, so "123" is
    // rejected before the keyboard or progress changes.
    private fun submitRegistration() {
        if (!RegexUtils.isMobileSimple(registerMobile.text.toString())) {
            showToastById(R.string.toast_mobile_error)
            return
        }
        if (inviteCode.text.toString().isEmpty()) {
            showToastById(R.string.input_invite_code)
            return
        }
        if (smsCode.text.toString().length < 4) {
            showToastById(R.string.toast_verify_code_error)
            return
        }
        hideKeyboard()
        showProgress()
        val registerRequest = RegisterUseCase.RegisterRequest(
            mobile = registerMobile.text.toString(),
            inviterCode = inviteCode.content(),
            verifyCode =smsCode.content(),
            wxOpenId = intent.getStringExtra( WX_OPEN_ID)
        )
        mRegisterViewModel.register(registerRequest)
            .observe(this, RegisterObserver(this))
    }

    // Public so the companion's startCountdownFrom can start it from outside. Each call attaches a
    // new CountdownObserver to the LiveData that is returned.
    fun startCountdown() {
        mCountViewModel.startCountdown()
            .observe(this, CountdownObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initViews(savedInstanceState: Bundle?) {
        agreeAndRegister.setChangeAlphaWhenPress(true)
        agreeAndRegister.setOnClickListener(this)
        getRegisterSmsCode.setOnClickListener(this)
        registrationAgreement.setOnClickListener(this)
        authCheckBox.setOnCheckedChangeListener(AgreeCheckListener(this))
        val string = intent.getStringExtra( WX_OPEN_ID)
        // A null or empty id hides the login link, and any non-empty id shows it and wires
        // LoginClickListener.
        if (string?.isNotEmpty() == true) {
            goLogin.show()
            goLogin.setOnClickListener(LoginClickListener(this))
        } else {
            goLogin.hide()
        }

    }

    override fun getTitleRes(): Int = R.string.title_register
    override fun initData() {
    }

    override fun onClickSafe(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.agreeAndRegister
            -> {
                submitRegistration()
            }
            R.id.getRegisterSmsCode -> {
                requestSmsCode()
            }
            R.id.registrationAgreement -> {
                // The protocol comes from the AppRepository singleton, not from one of this
                // screen's view models.
                AppRepository.instance.getRegisterProtocol().observe(this, RegisterProtocolObserver(this))
            }
        }
    }

    // Null because this screen supplies its view models through createViewModels instead.
    override fun createViewModel(): ViewModel? = null

    // Each provider is scoped to this activity, so the same instances are returned across
    // configuration changes, and also fills the matching lateinit field.
    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf(
            ViewModelProvider(this).get(SMSCodeViewModel::class.java)
                .also {
                    mSMSCodeViewModel = it
                },
            ViewModelProvider(this).get(CountdownViewModel::class.java)
                .also {
                    mCountViewModel = it
                },
            ViewModelProvider(this).get(RegisterViewModel::class.java)
                .also {
                    mRegisterViewModel = it
                },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountViewModel.cancelCountdown()
    }

    companion object {

        // Lets observers outside this class start the countdown.
        fun startCountdownFrom(activity: RegisterActivity) {
            activity.startCountdown()
        }

        /**
         * Intent extra key shared by start, initViews and submitRegistration.
         */
        const val WX_OPEN_ID: String = "wxoid"


        /**
         * wxId defaults to an empty string, so the extra is always present, and empty means the
         * login link stays hidden.
         */
        fun start(context: Context, wxId: String = "") {
            val intent = Intent(context, RegisterActivity::class.java).apply {
                putExtra(WX_OPEN_ID, wxId)
            }

            context.startActivity(intent)
        }
    }
}
