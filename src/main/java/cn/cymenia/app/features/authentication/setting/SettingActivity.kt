/*
 * Builds the account settings screen. initViews fills each row from the UserPreferences singleton,
 * AccountManager and CacheUtils, and registers this activity as the click listener, so every tap
 * lands in onClickSafe. From there the screen opens other screens, dialogs, a guide popup or the
 * gender bottom sheet. Profile edits go through submitBindRequest, which hands an
 * UpdateUserInfoUseCase.UserInfoRequest to SettingVM and observes the result, and the unbind path
 * goes through AuthVM the same way. Both view-model fields are lateinit and are set in
 * createViewModels, so nothing may touch them before it runs.
 */
package cn.cymenia.app.features.authentication.setting

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AccountManager
import cn.rensatix.app.Analytics
import cn.rensatix.app.BirthDatePicker
import cn.rensatix.app.BindObserver
import cn.rensatix.app.BindResultObserver
import cn.rensatix.app.BottomSheetCallback
import cn.rensatix.app.CacheUtils
import cn.rensatix.app.DismissDialogListener4
import cn.rensatix.app.DismissListener
import cn.rensatix.app.GuidePopup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cn.rensatix.app.Logger
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.PrivacyObserver
import cn.rensatix.app.R
import cn.rensatix.app.RestartTask
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.ScrollToBottom
import cn.rensatix.app.SettingDialogClickListener
import cn.rensatix.app.SettingDialogClickListener2
import cn.rensatix.app.SettingPermissionCallback
import cn.rensatix.app.SmsRepository
import cn.rensatix.app.UnbindTaobaoObserver
import cn.rensatix.app.UpdateUserInfoUseCase
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.colorById
import cn.cymenia.app.base.ui.BaseActivity
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.app.features.authentication.setting.vm.SettingVM
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.mine.aboutus.AboutUsActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 设置界面
 */
class SettingActivity : BaseTopBarActivity(),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by createViewModels and used for every profile update request in submitBindRequest.
     */
    lateinit var mSettingVM: SettingVM
    private lateinit var mAuthVM: AuthVM

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes; the returned list holds SettingVM first, then AuthVM.
     */
    override fun createViewModels(): List<ViewModel> {
        val models = mutableListOf<ViewModel>()

        mSettingVM = ViewModelProvider(this).get(SettingVM::class.java)
        mAuthVM = ViewModelProvider(this).get(AuthVM::class.java)

        models.add(mSettingVM)
        models.add(mAuthVM)
        return models
    }

    override fun getTitleRes(): Int {
        return R.string.title_settings
    }

    /**
     * Returns null; this class builds its view models in createViewModels.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Nothing is loaded here; every row is filled from locally stored values in initViews.
     */
    override fun initData() {

    }

    /**
     * Each row falls back to a placeholder when its stored value is empty, e.g. an empty gender
     * shows R.string.info_not_write and an empty birthdate does the same.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The press-alpha effect dims the logout button while it is held; its click goes to
        // onClickSafe like every other view registered with this.
        logout.setChangeAlphaWhenPress(true)
        logout.setOnClickListener(this)

        //用户头像
        userAvatar.setOnClickListener(this)
        //账号安全
        accountSecurityRL.setOnClickListener(this)
        //收获地址
        addressRL.setOnClickListener(this)
        //修改微信
        wechatNumRL.setOnClickListener(this)
        //淘宝授权
        taobaoAuthRL.setOnClickListener(this)
        //修改性别
        genderRL.setOnClickListener(this)
        //修改出生日期
        birthDateRL.setOnClickListener(this)
        //隐私协议
        privacyRL.setOnClickListener(this)
        //加载头像
        val options = RequestOptions.bitmapTransform(RoundedCorners(16))
        // Placeholder and error both use ic_avatar, so an empty or failing avatar URL still shows
        // the default image; RoundedCorners(16) rounds the corners with a 16-pixel radius.
        Glide.with(userAvatar)
            .load(UserPreferences.getInstance().avatar)
            .apply(options)
            .placeholder(R.drawable.ic_avatar)
            .error(R.drawable.ic_avatar)
            .into(userAvatar)

        //消息推送开关
        messageAllow.isChecked = UserPreferences.getInstance().isPushEnabled
        // The listener is attached after isChecked is set, so restoring the stored push state does
        // not fire onCheckedChanged and send an update request when the screen opens.
        messageAllow.setOnCheckedChangeListener(this)
        //关于我们
        aboutUsRL.setOnClickListener(this)
        clearCacheRL.setOnClickListener(this)
        // When isWeChatBound is true, the name row shows the stored name without an arrow and gets
        // no click listener, so it cannot open the nickname editor.
        if (UserPreferences.getInstance().isWeChatBound) {
            //如果是已绑定微信
            //如果绑定了微信就不能修改名称
            userName.text = UserPreferences.getInstance().userName
            userName.setCompoundDrawables(null, null, null, null)
        } else {
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence setBounds
            // to its intrinsic size first; if the drawable fails to load, the row gets no arrow
            // and no click listener.
            val img: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_arrow_right_grey_v)
            if (img != null) {
                img.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
                userName.setCompoundDrawables(null, null, img, null)
                userNameRL.setOnClickListener(this)
            }
            // An empty stored name shows the literal prompt text instead.
            if (UserPreferences.getInstance().userName.isNotEmpty()) {
                userName.text = UserPreferences.getInstance().userName
            } else {
                userName.text = "修改"
            }
        }
        if (UserPreferences.getInstance().gender.isNotEmpty()) {
            userGender.text = UserPreferences.getInstance().gender
        } else {
            userGender.text = getString(R.string.info_not_write)
        }

        if (UserPreferences.getInstance().birthdate.isNotEmpty()) {
            birthDate.text = UserPreferences.getInstance().birthdate
        } else {
            birthDate.text = getString(R.string.info_not_write)
        }
        if (UserPreferences.getInstance().wxAccount.isNotEmpty()) {
            wecharNum.text = UserPreferences.getInstance().wxAccount
        } else {
            wecharNum.text = getString(R.string.we_chat_number)
        }
        //设置账户信息
        taobaoAuth.text = if (AccountManager.isTaobaoAuthorized()) {
            getString(R.string.account_authorized)
        } else {
            getString(R.string.account_no_authority)
        }
        //设置缓存大小
        cache.text = CacheUtils.getCacheSize()
    }


    /**
     * Holds the last request built by onClickSafe or onCheckedChanged; it is lateinit and assigned
     * right before each submitBindRequest call.
     */
    internal lateinit var mBindReq: UpdateUserInfoUseCase.UserInfoRequest
    // 点击事件处理
    override fun onClickSafe(view: View?) {
        // Single dispatcher for every view registered with this, including the rows from initViews
        // and the buttons of the gender sheet; a null view or an unmatched id falls through with
        // no effect.
        when (view?.id) {
            R.id.logout -> {
                //退出登录
                showLogoutDialog()
            }
            R.id.userAvatar -> {
            }
            R.id.accountSecurityRL -> {
                startActivity(Intent(this, AccountSecurityActivity::class.java))
            }
            R.id.addressRL -> {
                AddressListActivity.launch(this, 0)
            }
            R.id.wechatNumRL -> {
                //微信号
                GuidePopup(
                    context = this,
                    BindObserver(this)
                ).also {
                    // The popup is shown anchored to linear_guide, and setBackgroundAlpha is given
                    // 0.6f after it is shown.
                    it.show(linear_guide)
                    it.setBackgroundAlpha(0.6f)
                }
            }
            R.id.taobaoAuthRL -> {
                // An authorized account gets a confirmation dialog first; otherwise
                // NavigationHelper.openJump receives a GeneralAdsBean whose only set fields are a
                // fixed point type and an empty linkUrl.
                if (AccountManager.isTaobaoAuthorized()) {
                    showUnbindTaobaoDialog()
                } else {
                    NavigationHelper.openJump(
                        context = this,
                        adsBean = GeneralAdsBean(
                            pointType = "TBAU",
                            linkUrl = ""
                        )
                    )
                }
            }
            R.id.aboutUsRL -> {
                //关于我们
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            R.id.clearCacheRL -> {
                clearCache()
            }
            R.id.genderRL -> {
                showGenderSheet()
            }
            R.id.birthDateRL -> {
                showBirthDatePicker()
            }
            // R.id.camera and R.id.fromAlbum are the two buttons of the gender sheet, relabelled
            // boy and girl in showGenderSheet; they send type "3" (TYPE_GENDER) with value "1" for
            // boy and "0" for girl.
            R.id.camera -> {
                mBindReq = UpdateUserInfoUseCase.UserInfoRequest("3", "1")
                submitBindRequest(mBindReq)

            }
            R.id.fromAlbum -> {
                mBindReq = UpdateUserInfoUseCase.UserInfoRequest("3", "0")
                submitBindRequest(mBindReq)
            }
            R.id.cancelBottomDialog -> {
                settingBottomSheet.dismissSheet()
            }
            R.id.userNameRL -> {
                // The flag is checked again at click time, so the editor stays closed if the
                // account became bound after the row got its listener.
                if (!UserPreferences.getInstance().isWeChatBound) {
                    startActivityForResult(
                        Intent(
                            this@SettingActivity,
                            UpdateNikeNameActivity::class.java
                        ), REQUEST_CODE_NICKNAME
                    )
                }
            }
            R.id.privacyRL -> {
                // A PrivacyObserver is registered on the privacy LiveData at each tap, bound to
                // this activity's lifecycle, so it is removed when the activity is destroyed.
                Analytics.instance().privacyLiveData().observe(this, PrivacyObserver(this))
            }
        }

    }

    //提交修改用户信息
    fun submitBindRequest(request: UpdateUserInfoUseCase.UserInfoRequest) {
        // Type "3" requests come from the gender sheet, so the sheet is closed before sending; a
        // push-toggle request (type "5") leaves it as it is.
        if (request.type == "3") {
            settingBottomSheet.dismissSheet()
        }
        // The LiveData returned by updateAccount is observed with this activity's lifecycle, and
        // BindResultObserver also receives the original request.
        mSettingVM.updateAccount(request)
            .observe(this, BindResultObserver(this, request))
    }

    //淘宝号解除绑定
    private lateinit var mUnBindReq: SmsRepository.SmsRequest
    /**
     * Builds an SmsRequest with code 3, the same value as UNBIND_TYPE_TAOBAO, and sends it through
     * AuthVM.requestPasswordLogin; UnbindTaobaoObserver receives the outcome.
     */
    fun unbindTaobao() {
        mUnBindReq = SmsRepository.SmsRequest(3) //淘宝
        mAuthVM.requestPasswordLogin(mUnBindReq)
            .observe(this, UnbindTaobaoObserver(this))

    }


    /**
     * Two actions: the "think again" option uses DismissDialogListener4, and OK uses
     * SettingDialogClickListener2 bound to this activity.
     */
    private fun showUnbindTaobaoDialog() {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(getString(R.string.dialog_title_remained))
            .setMessage(getString(R.string.dialog_msg_unbind_taobao) as CharSequence)
            .addAction(
                0,
                getString(R.string.dialog_option_think_again),
                QMUIDialogAction.ACTION_PROP_NEGATIVE,
                DismissDialogListener4
            )
            .addAction(
                0,
                getString(R.string.dialog_option_ok),
                QMUIDialogAction.ACTION_PROP_POSITIVE,
                SettingDialogClickListener2(this)
            )
            .create()
            .show()
    }

    /**
     * The picked date goes to BottomSheetCallback(this); normal and selected text both use
     * colorBlack.
     */
    private fun showBirthDatePicker() {
        BirthDatePicker(this, BottomSheetCallback(this))
            .setTextColor(colorById(R.color.colorBlack))
            .setSelectedColor(colorById(R.color.colorBlack))
            .build()
            .show()
    }

    /**
     * Reuses the camera/photo bottom-sheet layout and relabels its two buttons as boy and girl,
     * keeping their ids so their clicks map to the gender cases in onClickSafe.
     */
    private fun showGenderSheet() {

        // Inflated against settingBottomSheet so it gets that parent's layout params, but not
        // attached; showWithSheetView adds it.
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.bottom_sheet_camera_photo,
            settingBottomSheet,
            false
        )
        val boy: TextView = inflate.findViewById(R.id.camera)
        val girl: TextView = inflate.findViewById(R.id.fromAlbum)
        boy.text = getString(R.string.user_gender_boy)
        boy.setOnClickListener(this)
        girl.text = getString(R.string.user_gender_girl)
        girl.setOnClickListener(this)
        val cancel: TextView = inflate.findViewById(R.id.cancelBottomDialog)
        cancel.setOnClickListener(this)
        settingBottomSheet.showWithSheetView(inflate)
        // Posted so the scroll runs after the pending layout pass, once the sheet view is in
        // place.
        scroll_Setting.post(ScrollToBottom(this))
    }


    /**
     * removeAllCookies with a null callback gives no completion notice; flush then writes the
     * cookie store to persistent storage.
     */
    private fun clearWebCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Any exception from cookie clearing or the MobclickAgent sign-off is printed and logged, not
     * rethrown, so the caller carries on.
     */
    fun clearUserData() {
        try {
            clearWebCookies()
            MobclickAgent.onProfileSignOff()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("clearUserData")
        }

    }

    /**
     * Finishes every activity except MainActivity, this one included, then schedules RestartTask
     * on the main thread 50 ms later.
     */
    fun restartMainFlow() {
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        AndroidSchedulers.mainThread().scheduleDirect(RestartTask, 50, TimeUnit.MILLISECONDS)
    }

    companion object {
        /**
         * TYPE_GENDER matches the literal "3" used for gender requests, VALUE_ON and VALUE_OFF are
         * the push-toggle values, and REQUEST_CODE_NICKNAME tags the nickname editor launch.
         */
        const val UNBIND_TYPE_TAOBAO = 3
        const val FLAG_SELECTED = "1"
        const val TYPE_GENDER = "3"
        const val TYPE_WECHAT_NUMBER = "1"
        const val TYPE_BIRTH_DATE = "4"
        const val TYPE_MESSAGE_ALLOW = "5"
        const val VALUE_ON = "1"
        const val VALUE_OFF = "0"
        const val REQUEST_CODE_NICKNAME = 10
    }


    /**
     * 昵称修改结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On RESULT_OK the name row shows the "nickname" extra; a null intent or a missing extra
        // leaves the row empty.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            userName.text = data?.getStringExtra("nickname")
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // Cache clearing goes through the permission request, and SettingPermissionCallback
        // receives the outcome.
        val permissions = BaseActivity.getRequiredPermissions(this)
        BaseActivity.requestPermissionsFor(this, permissions, SettingPermissionCallback(this))
    }


    /**
     * Each toggle sends one type "5" request, with "1" when checked and "0" when unchecked; it
     * replaces mBindReq and does not close the bottom sheet.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        //更新用户信息
        mBindReq = UpdateUserInfoUseCase.UserInfoRequest(
            TYPE_MESSAGE_ALLOW,
            if (isChecked) {
                VALUE_ON
            } else {
                VALUE_OFF
            }
        )
        submitBindRequest(mBindReq)
    }

    /**
     * 退出登录
     */
    private fun showLogoutDialog() {
        // Cancel uses DismissListener, and OK is handled by SettingDialogClickListener bound to
        // this activity.
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(getString(R.string.dialog_title_remained))
            .setMessage(getString(R.string.dialog_text_logout) as CharSequence)
            .addAction(
                0,
                getString(R.string.dialog_option_cancel),
                QMUIDialogAction.ACTION_PROP_NEGATIVE,
                DismissListener
            )
            .addAction(
                0,
                getString(R.string.dialog_option_ok),
                QMUIDialogAction.ACTION_PROP_POSITIVE,
                SettingDialogClickListener(this)
            )
            .create().show()
    }
}
