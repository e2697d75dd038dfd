/*
 * Runs the withdrawal screen: it builds three view models, routes view clicks through one handler,
 * and passes form input on to those view models. Each request (withdraw info, SMS code, withdrawal
 * submit) returns a fresh LiveData that the screen observes with its own observer object. The
 * screen registers on EventBus in initViews and unregisters in onDestroy, and each RefreshEvent
 * reloads the withdraw info. showProgress is called just before each request is started.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.Analytics
import cn.rensatix.app.R
import cn.rensatix.app.RefreshEvent
import cn.rensatix.app.WithdrawClickObserver
import cn.rensatix.app.WithdrawCountdownObserver
import cn.rensatix.app.WithdrawInfoObserver
import cn.rensatix.app.WithdrawRepository
import cn.rensatix.app.WithdrawSubmitObserver
import cn.rensatix.app.LoginUseCase
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getTypeface
import cn.cymenia.app.navigation.mine.SMSCodeViewModel
import cn.rensatix.app.showToastById
import cn.cymenia.app.utilities.CountdownViewModel
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_withdraw.*
import kotlinx.android.synthetic.main.activity_base_topbar.topBar
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class WithdrawActivity : BaseTopBarActivity() {

    private lateinit var mSMSCodeViewModel: SMSCodeViewModel
    lateinit var mCountDownViewModel: CountdownViewModel
    private lateinit var mWithdrawVM: WithdrawVM
    /**
     * Gets all three view models from this activity's ViewModelProvider and returns them in one
     * list. The lateinit fields are first assigned here, so reading any of them before this call
     * throws.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val viewModels = mutableListOf<ViewModel>()
        mSMSCodeViewModel = ViewModelProvider(this).get(SMSCodeViewModel::class.java)
        viewModels.add(mSMSCodeViewModel)
        mCountDownViewModel = ViewModelProvider(this).get(CountdownViewModel::class.java)
        viewModels.add(mCountDownViewModel)
        mWithdrawVM = ViewModelProvider(this).get(WithdrawVM::class.java)
        viewModels.add(mWithdrawVM)
        return viewModels
    }

    override fun getLayoutId() = R.layout.activity_withdraw

    /**
     * No single view model is given here; this screen's view models come from createViewModels.
     */
    override fun createViewModel() = null

    /**
     * Routes clicks by view id; a null view or an unlisted id does nothing. The top-bar id matches
     * the one passed to addRightTextButton in initViews.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.sendSmsCode -> requestSmsCode()
            me.jessyan.peach.shop.R.id.viewWithdrawDes -> withdrawDescription()
            me.jessyan.peach.shop.R.id.withdrawCommit -> submitWithdraw()
            R.id.qmui_topbar_withdraw_right_view_id -> startActivity(Intent(this, WithdrawRecordActivity::class.java))
        }
    }

    override fun getTitleRes() = R.string.withdraw

    /**
     * Stops any running SMS countdown and unregisters from EventBus, pairing the register call in
     * initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownViewModel.cancelCountdown()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, as LiveData.observe requires; each event starts a new info request
     * with its own observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        initData()
    }

    override fun initData() {
        // Each call makes a new LiveData, so repeated refreshes each observe a separate result.
        mWithdrawVM.getWithdrawInfo().observe(this, WithdrawInfoObserver(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // keyboardEnable lets the layout shift when the soft keyboard opens, so the input fields
        // stay reachable.
        ImmersionBar.with(this).keyboardEnable(true).init()
        showProgress()
        withdrawCommit.setChangeAlphaWhenPress(true)
        withdrawCommit.setOnClickListener(this)
        viewWithdrawDes.setOnClickListener(this)
        // One typeface is fetched once and shared by the three amount views.
        val pfStdLight = getTypeface()
        withdrawAmount.typeface = pfStdLight
        lastMonthSettled.typeface = pfStdLight
        pendingSettlement.typeface = pfStdLight
        // The id given here is the one onClickSafe matches to open WithdrawRecordActivity.
        val rightBtn = topBar.addRightTextButton(
            R.string.title_withdraw_record,
            R.id.qmui_topbar_withdraw_right_view_id
        )
        rightBtn.setOnClickListener(this)
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_666))
        sendSmsCode.setOnClickListener(this)
    }

    private fun withdrawDescription() {
        Analytics.getInstance().loadWithdrawDescription().observe(this, WithdrawClickObserver(this))
    }

    /**
     * Checks the form in order (amount not blank after trimming, phone passes isMobileSimple, code
     * at least four characters) and stops at the first failure with a toast. For example, a code
     * of "123" shows the code error and sends nothing. Only when all checks pass does it hide the
     * keyboard, show progress and submit.
     */
    private fun submitWithdraw() {
        val withdrawAmountStr = inputWithdrawAmount.text.toString().trim()
        if (withdrawAmountStr.isEmpty()) {
            showToastById(R.string.input_withdraw_amount)
            return
        }
        val mobile = userMobile.text.toString()
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToastById(R.string.toast_mobile_error)
            return
        }
        val smsCodeStr = smsCode.text.toString()
        if (smsCodeStr.length < 4) {
            showToastById(R.string.toast_verify_code_error)
            return
        }
        // The SMS code is sent as the trimmed text, so leading zeros stay.
        val params = WithdrawRepository.WithdrawParams(
            withdrawAmountStr,
            userMobile.text.toString(),
            smsCode.text.toString().trim()
        )
        // The keyboard is hidden before progress shows, so the progress view is not covered.
        hideKeyboard()
        showProgress()
        mWithdrawVM.submitWithdraw(params).observe(this, WithdrawSubmitObserver(this))
    }

    //请求验证码
    private fun requestSmsCode() {
        // The phone is checked before any code request is sent; on failure only a toast is shown.
        if (!RegexUtils.isMobileSimple(userMobile.text.toString())) {
            showToastById(R.string.toast_mobile_error)
            return
        }
        showProgress()
        // captchaType is passed as the fixed value 4, and the result is observed by
        // WithdrawCountdownObserver.
        val params = LoginUseCase.LoginSmsRequest(mobilePhone = userMobile.text.toString(), captchaType = 4)
        mSMSCodeViewModel
            .sendSmsCode(params)
            .observe(this, WithdrawCountdownObserver(this))
    }
}
