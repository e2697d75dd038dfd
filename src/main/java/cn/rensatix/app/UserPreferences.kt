/*
 * Stores the user's profile fields, account bindings and tokens in a private SharedPreferences
 * file named user_info, one fixed key per property. Each property goes through PreferenceStore's
 * get and put helpers on every read and assignment. clearUserInfo delegates to PreferenceStore's
 * clear. A shared instance comes from the double-checked singleton in the companion.
 */
package cn.rensatix.app

import android.content.Context
import android.content.SharedPreferences

class UserPreferences : PreferenceStore() {
    /**
     * Opened through the application-wide context on each call, so no Activity is needed to read
     * or write.
     */
    override fun sharedPreferences(): SharedPreferences {
        return XTWJApplication.context
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo() = clear()

    /**
     * Defaults to true, so push reads as enabled until it is explicitly set to false.
     */
    var isPushEnabled: Boolean
        get() = getBoolean("pushs", defaultValue = true)
        set(value) {
            putBoolean("pushs", value)
        }

    var alipayAccount: String
        get() = getString("alya", defaultValue = "")
        set(value) {
            putString("alya", value)
        }

    /**
     * This and the WeChat flag default to false, so a missing value reads as unbound.
     */
    var isAlipayBound: Boolean
        get() = getBoolean("wabds", defaultValue = false)
        set(value) {
            putBoolean("wabds", value)
        }

    var avatar: String?
        get() = getString("ara", defaultValue = "")
        set(value) {
            putString("ara", value)
        }

    var inviteCode: String?
        get() = getString("inc", defaultValue = "")
        set(value) {
            putString("inc", value)
        }

    var relationId: String
        get() = getString("ureid", defaultValue = "")
        set(value) {
            putString("ureid", value)
        }

    var weChat: String
        get() = getString("sewc", defaultValue = "")
        set(value) {
            putString("sewc", value)
        }

    /**
     * Non-null type with an empty default, so an unset token reads as an empty string.
     */
    var token: String
        get() = getString("t_k", defaultValue = "")
        set(value) {
            putString("t_k", value)
        }

    var umToken: String
        get() = getString("umtoken", defaultValue = "")
        set(value) {
            putString("umtoken", value)
        }

    var birthdate: String
        get() = getString("birthdate", defaultValue = "")
        set(value) {
            putString("birthdate", value)
        }

    var gender: String
        get() = getString("gender", defaultValue = "")
        set(value) {
            putString("gender", value)
        }

    /**
     * Defaults to "1" rather than empty, so a user with no stored grade reads as grade 1.
     */
    var userGrade: String
        get() = getString("ugl", defaultValue = "1")
        set(value) {
            putString("ugl", value)
        }

    var userId: String
        get() = getString("u_d", defaultValue = "")
        set(value) {
            putString("u_d", value)
        }

    var userMobile: String
        get() = getString("usm", defaultValue = "")
        set(value) {
            putString("usm", value)
        }

    var userName: String
        get() = getString("usn", defaultValue = "")
        set(value) {
            putString("usn", value)
        }

    var wxAccount: String
        get() = getString("wxaccount", defaultValue = "")
        set(value) {
            putString("wxaccount", value)
        }

    var isWeChatBound: Boolean
        get() = getBoolean("wxbds", defaultValue = false)
        set(value) {
            putBoolean("wxbds", value)
        }

    var wxAppOpenId: String
        get() = getString("wxaoid", defaultValue = "")
        set(value) {
            putString("wxaoid", value)
        }

    var wxUnionId: String
        get() = getString("wxauni", defaultValue = "")
        set(value) {
            putString("wxauni", value)
        }

    companion object {

        /**
         * The same name is used by sharedPreferences(), and renaming it would leave existing data
         * in the old file.
         */
        const val PREFS_NAME = "user_info"

        /**
         * Volatile so that an instance assigned inside the lock is visible to threads that take
         * the unsynchronized first check.
         */
        @Volatile
        private var INSTANCE: UserPreferences? = null

        /**
         * The second null check inside synchronized stops two racing threads from each creating
         * and publishing an instance.
         */
        fun getInstance(): UserPreferences {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserPreferences().also { INSTANCE = it }
            }
        }
    }
}
