package cn.rensatix.app

import android.content.Intent

/** The login state: a user is logged in while a token is kept; a response's tokenStatus 0 ends the login. */
object AccountManager {
    private var tokenStatus = 1

    val instance: AccountManager
        get() = this

    @JvmStatic
    fun isLoggedIn(): Boolean = UserPreferences.getInstance().token.isNotEmpty()

    fun isLogin(): Boolean = isLoggedIn()

    fun isLogged(): Boolean = isLoggedIn()

    /** Logged in, or sent to the login screen. */
    fun checkLogin(): Boolean {
        if (!isLoggedIn()) {
            XTWJApplication.context.startActivity(Intent().setClassName(XTWJApplication.context,
                "cn.cymenia.app.features.authentication.login.AuthActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return isLoggedIn()
    }

    /** Forgets the token and the stored user. */
    @JvmStatic
    fun clearLogin() = UserPreferences.getInstance().clearUserInfo()

    /** Keeps a response's tokenStatus; 0 (the token is dead) clears the login. */
    fun checkTokenStatus(status: Int) {
        tokenStatus = status
        if (status == 0) clearLogin()
    }

    fun checkTokenStatus(statuses: IntArray) = updateTokenStatus(*statuses)

    fun updateTokenStatus(vararg statuses: Int) = checkTokenStatus(if (statuses.contains(0)) 0 else statuses.firstOrNull() ?: 1)

    fun tokenValid(): Boolean = tokenStatus != 0

    /** Every code is 1 (success). */
    fun requestSuccessful(vararg codes: Int): Boolean = codes.all { it == 1 }

    fun isCodeSuccess(vararg codes: Int): Boolean = requestSuccessful(*codes)

    /** The clipboard search dialog is offered to logged-in users. */
    @JvmStatic
    fun canShowSearchDialog(): Boolean = isLoggedIn()

    /** A Taobao relation id is kept once the user has authorised Taobao. */
    fun isTaobaoAuthorized(): Boolean = UserPreferences.getInstance().relationId.isNotEmpty()

    fun isWeChatBound(): Boolean = UserPreferences.getInstance().isWeChatBound

    fun isAlipayBound(): Boolean = UserPreferences.getInstance().isAlipayBound

    /** The mini program counts as bound while its WeChat open id is kept. */
    fun isAppletBound(): Boolean = UserPreferences.getInstance().wxAppOpenId.isNotEmpty()
}
