/*
 * A process-wide UserManager, created lazily on the first getInstance call, whose userInfo setter
 * copies each assignment into UserPreferences. setUser is the non-null way in. Assigning a bean
 * writes its fields one by one, turning null strings into empty ones.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.user.UserInfoBean

/** The signed-in user: held in memory and written to UserPreferences, which the login checks read; null signs out. */
class UserManager private constructor() : UserDataStorage {
    override var userInfo: UserInfoBean? = null
        set(value) {
            field = value
            val prefs = UserPreferences.getInstance()
            if (value == null) {
                prefs.clearUserInfo()
                return
            }
            // The stored token is replaced only when the bean carries one, so a profile bean
            // without a token keeps the old one.
            value.accessToken?.let { prefs.token = it }
            prefs.userId = value.id.orEmpty()
            prefs.userMobile = value.mobile.orEmpty()
            prefs.userName = value.nickname.orEmpty()
            prefs.avatar = value.faceImg
            prefs.inviteCode = value.code
            prefs.relationId = value.relationId.orEmpty()
            prefs.alipayAccount = value.alipayAccount.orEmpty()
            // This is derived from the account just stored, so a null account becomes "" and marks
            // Alipay as unbound.
            prefs.isAlipayBound = prefs.alipayAccount.isNotEmpty()
            prefs.weChat = value.serviceWx.orEmpty()
            // The grade is kept from before when the bean has none.
            value.grade?.let { prefs.userGrade = it }
        }

    fun setUser(user: UserInfoBean) {
        userInfo = user
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val manager by lazy { UserManager() }

        @JvmStatic
        fun getInstance(): UserManager = manager
    }
}
