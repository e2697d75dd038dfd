package cn.rensatix.app

import android.content.Context
import android.os.Build

/**
 * App-wide flags of the start and of the session: the first-run guide and the newbie guide
 * (kept across starts), and the flags that screens set while they run.
 */
class LoginManager private constructor() {

    private val prefs = XTWJApplication.context.getSharedPreferences("login_manager", Context.MODE_PRIVATE)

    var imei: String? = null
    var isWebVisible = false
    private var splashShown = false
    private var pending = false
    private var paying = false
    private var showRecommend = false

    fun isGuideNeeded(): Boolean = prefs.getBoolean(KEY_GUIDE, true)

    fun setGuideNeeded(needed: Boolean) = prefs.edit().putBoolean(KEY_GUIDE, needed).apply()

    fun isNewbieNeeded(): Boolean = prefs.getBoolean(KEY_NEWBIE, false)

    fun setNewbieNeeded(needed: Boolean) = prefs.edit().putBoolean(KEY_NEWBIE, needed).apply()

    /** The home newbie guide is pending. */
    fun shouldShowGuide(): Boolean = isNewbieNeeded()

    fun setSplashShown(shown: Boolean) {
        splashShown = shown
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun setPaying(paying: Boolean) {
        this.paying = paying
    }

    fun setShowRecommend(show: Boolean) {
        showRecommend = show
    }

    /** The clipboard search dialog stays away while a share, a payment or a web page is under way. */
    fun shouldSkipSearchDialog(): Boolean = pending || paying || isWebVisible

    fun isLogin(): Boolean = AccountManager.isLoggedIn()

    fun getDeviceType(): String = imei ?: Build.MODEL

    companion object {
        private const val KEY_GUIDE = "guide_needed"
        private const val KEY_NEWBIE = "newbie_needed"
        private val manager by lazy { LoginManager() }

        @get:JvmName("instanceValue")
        val instance: LoginManager
            get() = manager

        @JvmStatic
        fun getInstance(): LoginManager = manager

        @JvmStatic
        fun get(): LoginManager = manager
    }
}
