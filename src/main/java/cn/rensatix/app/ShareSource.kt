package cn.rensatix.app

/** The account data that a share sign-in hands back; convert() turns it into login fields. */
interface ShareSource {
    fun userName(): String
    fun openId(): String
    fun mobile(): String
    fun birthdate(): String
    fun userId(): String
    fun userGrade(): String
    fun wxAccount(): String
    fun gender(): String
}
