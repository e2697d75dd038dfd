/*
 * Runs the launch screen. While the guide is pending it prepares a privacy dialog; otherwise it
 * loads a splash advert, then routes to GuideActivity or MainActivity. Data arrives as LiveData
 * from SplashVM and from a CountDownSingleViewModel countdown, both observed by outside observer
 * classes that call back through the public wrappers and companion functions. jumpToNext guards
 * itself with navigated, and tapping the advert opens MainActivity plus the advert's target
 * instead. Both view models are set only in createViewModels and must exist before initData or any
 * click uses them.
 */
package cn.cymenia.app.features.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.AccountManager
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.DismissSplashClickListener
import cn.rensatix.app.GlideOptions
import com.bumptech.glide.Glide
import cn.rensatix.app.LoginManager
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.SplashAdListener
import cn.rensatix.app.SplashCountDownObserver
import cn.rensatix.app.SplashStateObserver
import cn.rensatix.app.SplashViewModelProvider
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.rensatix.app.calcPercent
import cn.rensatix.app.getColorById
import cn.rensatix.app.getScreenHeight
import cn.rensatix.app.getScreenWidth
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.utilities.CountDownSingleViewModel
import cn.cymenia.domin.bean.common.AdvertiseSplashBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils

class SplashActivity : BaseViewModelActivity() {
    /**
     * Created on first use and attached to each Glide request in showAdvertise.
     */
    private val listener by lazy(SplashViewModelProvider(this))
    private lateinit var splashViewModel: SplashVM
    private lateinit var countdownViewModel: CountDownSingleViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Returns null because this screen uses two view models, which createViewModels supplies.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun createViewModels(): List<ViewModel> {
        val models = ArrayList<ViewModel>()
        countdownViewModel =
            ViewModelProvider(this).get(CountDownSingleViewModel::class.java)
        models.add(countdownViewModel)

        splashViewModel =
            ViewModelProvider(this).get(SplashVM::class.java)
        models.add(splashViewModel)
        return models
    }

    override fun initData() {
        LoginManager.instance.setSplashShown(false)

        when {
            // While the guide is still pending, no advert is requested and the privacy dialog path
            // is taken instead.
            LoginManager.instance.isGuideNeeded() -> {
                showPrivacyDialog()
            }

            else -> {
                observeSplashAd()
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Closes when the system only brought an existing task to the front, so this extra
        // instance does not stay on top of it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.splashCountDown).setOnClickListener(this)
        findViewById<ImageView>(R.id.splashImage).setOnClickListener(this)
        // setOnClickListener makes a view clickable, so this line must follow it. The advert image
        // starts out ignoring taps.
        findViewById<ImageView>(R.id.splashImage).isClickable = false
    }

    private fun observeSplashAd() {
        // Without a connection no advert is fetched and the screen moves on at once.
        if (!NetworkUtils.isConnected()) {
            jumpToNext()
        } else {
            splashViewModel.loadSplashAdvertise()
                .observe(this, SplashStateObserver(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.setNavBarVisibility(this, false)
        super.onCreate(savedInstanceState)
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            me.jessyan.peach.shop.R.id.splashCountDown -> {
                // Cancelling first stops the countdown from running on after the user has chosen.
                countdownViewModel.cancelCountDown()
                jumpToNext()
            }

            me.jessyan.peach.shop.R.id.splashImage -> {
                countdownViewModel.cancelCountDown()
                when {
                    // 未登录时不打开广告，直接进入下一页
                    !AccountManager.isLoggedIn() -> {
                        jumpToNext()
                    }
                    else -> {
                        // 跳转到主页
                        startActivity(
                            Intent(
                                this,
                                MainActivity::class.java
                            )
                        )
                        // Each advert field is read with ?., so a null advertise gives a
                        // GeneralAdsBean whose fields are all null.
                        NavigationHelper.openCpsIntercept(
                            this,
                            GeneralAdsBean(
                                advertise?.activityId,
                                null, null, null, null,
                                advertise?.pointType,
                                advertise?.linkUrl,
                                advertise?.interLink,
                                advertise?.logined
                            )
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * These public wrappers let the observer and listener classes reach the private jumpToNext and
     * showAdvertise.
     */
    fun callJumpToNext() = jumpToNext()

    fun loadAdvertise(advertise: AdvertiseSplashBean?) = showAdvertise(advertise)

    private var navigated = false
    var advertise: AdvertiseSplashBean? = null
    private fun jumpToNext() {
        // The first call wins, so a later call from the countdown or a click returns without
        // starting a second screen.
        if (navigated) return else navigated = true
        if (LoginManager.instance.isGuideNeeded()) {
            startActivity(Intent(this, GuideActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        when {
            privacyDialog != null -> {
                privacyDialog = null
            }
        }
    }

    private fun startCountDown() {
        // The LiveData is observed with this activity as its lifecycle owner, so updates stop once
        // the activity is destroyed.
        countdownViewModel.countDown(3)
            .observe(this, SplashCountDownObserver(this))
    }

    private fun showAdvertise(advertise: AdvertiseSplashBean?) {
        // The medium URL gates all three sizes. Without it no image loads, even when the small or
        // large URL is set, and the screen moves on.
        if (advertise != null && !advertise.launchUrlAndroidMedium.isNullOrEmpty()) {
            val percent = calcPercent(getScreenHeight(), getScreenWidth())
            // Uses the same thresholds as the guide: exactly 2 takes the medium URL, above 2 the
            // large one and below 2 the small one. The splash drawable shows until loading ends.
            when {
                percent == 2f -> {
                    Glide.with(this)
                        .load(advertise.launchUrlAndroidMedium)
                        .listener(listener)
                        .placeholder(R.drawable.splash_drawable)
                        .apply(GlideOptions.defaultOptions)
                        .into(findViewById(R.id.splashImage))
                }
                percent > 2f -> {
                    Glide.with(this)
                        .load(advertise.launchUrlAndroidLarge)
                        .listener(listener)
                        .placeholder(R.drawable.splash_drawable)
                        .apply(GlideOptions.defaultOptions)
                        .into(findViewById(R.id.splashImage))
                }
                else -> {
                    Glide.with(this)
                        .load(advertise.launchUrlAndroidSmall)
                        .listener(listener)
                        .placeholder(R.drawable.splash_drawable)
                        .apply(GlideOptions.defaultOptions)
                        .into(findViewById(R.id.splashImage))
                }
            }
        } else {
            jumpToNext()
        }
    }

    var privacyDialog: CommonDialog? = null

    private fun showPrivacyDialog() {
        // The dialog is built once, and later calls reuse the stored one.
        if (privacyDialog == null) {
            privacyDialog = CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_privacy_policy)
                .setOnClickListener(
                    R.id.agreePrivacyPolicyBtn,
                    DismissSplashClickListener(
                        this
                    )
                ).build()
            privacyDialog!!.findViewById<TextView>(R.id.policyLink).apply {
                // SpanUtils applies setForegroundColor to the text appended just before it, so
                // only the opening sentence is coloured.
                SpanUtils.with(this)
                    .append("亲,感谢您对示例商城一直以来的信任!关于示例商城")
                    .setForegroundColor(getColorById(R.color.colorBlack2b2b2b))
                    .append("《隐私权政策》")
                    .append(",特向您说明如下:")
                    .create()
            }
        }
    }

    companion object {
        /**
         * Static entry points for outside classes that hold the activity instance.
         */
        fun callJumpToNext(activity: SplashActivity) = activity.jumpToNext()

        fun callStartCountDown(activity: SplashActivity) = activity.startCountDown()
    }
}
