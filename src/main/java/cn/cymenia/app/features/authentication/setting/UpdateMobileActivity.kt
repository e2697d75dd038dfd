/*
 * Runs a two-step mobile change screen. In the first step the stored number is shown read-only, an
 * SMS code is requested for it, and the entered code is kept in verifyCode. The same views are
 * then reused for a new number and its own code. The second submit sends both codes and the new
 * number through UpdateMobileViewModel. The isNewMobileStep flag decides which branch each submit
 * takes, and createViewModels must assign the three view models before any click handler runs.
 */
package cn.cymenia.app.features.authentication.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.LoginUseCase
import cn.rensatix.app.MobileApi
import cn.rensatix.app.R
import cn.rensatix.app.SmsCodeObserver2
import cn.rensatix.app.UpdateMobileObserver
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.getTrimmedText
import cn.rensatix.app.showToastById
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.setting.vm.UpdateMobileViewModel
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.cymenia.app.utilities.CountdownViewModel
import com.blankj.utilcode.util.RegexUtils
import kotlinx.android.synthetic.main.activity_update_mobile.*

class UpdateMobileActivity : BaseTopBarActivity() {

    override fun getTitleRes(): Int = R.string.title_update_mobile
    override fun getLayoutId(): Int = R.layout.activity_update_mobile
    override fun initData() {}

    lateinit var mUpdateMobileVM: UpdateMobileViewModel
    lateinit var mSMSCodeViewModel: SMSCodeViewModel

    // False while the old number is being verified; it turns true only after a first-step code has
    // been accepted, and never turns back.
    private var isNewMobileStep = false

    // Holds the code from the first step so it can be sent together with the second step's code.
    private var verifyCode: String? = null
    lateinit var countdownViewModel: CountdownViewModel

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.updateMobile -> submitMobileUpdate()
            R.id.sendSmsCode -> requestSmsCode()
        }
    }

    // Sends the code to whatever number userMobile shows, which is the stored number in step one
    // and the new number in step two.
    private fun requestSmsCode() {
        val tel = userMobile.text.toString()
        if (!RegexUtils.isMobileSimple(tel)) {
            R.string.toast_mobile_error.showToastById()
            return
        }
        val borrowRequest =
            LoginUseCase.LoginSmsRequest(mobilePhone = tel, captchaType = 3)
        this.mSMSCodeViewModel.sendSmsCode(borrowRequest)
            .observe(this, SmsCodeObserver2(this))
    }

    private fun submitMobileUpdate() {
        val code = userCode.getTrimmedText()
        // Rejects codes shorter than four characters after trimming, so an empty field never
        // reaches either branch.
        if (code.length < 4) {
            R.string.input_sms_code.showToastById()
            return
        }
        if (isNewMobileStep) {
            // verifyCode is always set before isNewMobileStep becomes true, so the first argument
            // holds the step-one code rather than "null".
            val request = MobileApi.MobileRequest(verifyCode.toString(), userMobile.text.toString(),
                userCode.getTrimmedText()
            )
            showProgress()
            mUpdateMobileVM.updateMobile(request).observe(this,
                UpdateMobileObserver(this)
            )
        } else {
            // Keeps the old-number code locally; nothing is sent to the server at this point.
            verifyCode = userCode.text.toString()

            userOldMobile.text = getString(R.string.new_mobile)

            userMobile.setText("")
            userMobile.hint = getString(R.string.please_input_new_mobile)
            userMobile.isEnabled = true
            showKeyboard(userMobile)

            userCode.setText("")
            userCode.hint = getString(R.string.input_sms_code)

            updateMobile.text = getString(R.string.commit)
            isNewMobileStep = true
            // Stops the running countdown as the screen moves to the new-number step.
            countdownViewModel.cancelCountdown()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        isNewMobileStep = false
        // The field starts disabled so the first code can only go to the stored number; the second
        // step re-enables it.
        userMobile.isEnabled = false
        userMobile.setText(UserPreferences.getInstance().userMobile)

        updateMobile.setChangeAlphaWhenPress(true)
        updateMobile.setOnClickListener(this)
        sendSmsCode.setOnClickListener(this)
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    // Builds the view models this screen uses. The lateinit fields are assigned only here, so a
    // click that arrives earlier would fail.
    override fun createViewModels(): List<ViewModel> {
        val arrayList = ArrayList<ViewModel>()
        this.mUpdateMobileVM = ViewModelProvider(this).get(UpdateMobileViewModel::class.java)
        arrayList.add(this.mUpdateMobileVM)
        this.mSMSCodeViewModel = ViewModelProvider(this).get(SMSCodeViewModel::class.java)
        arrayList.add(this.mSMSCodeViewModel)
        this.countdownViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        arrayList.add(this.countdownViewModel)
        return arrayList
    }
}
