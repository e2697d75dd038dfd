package cn.rensatix.app

/** The login state: a user is logged in while a token is kept. */
object AccountManager {
    @JvmStatic
    fun isLoggedIn(): Boolean = UserPreferences.getInstance().token.isNotEmpty()
}
