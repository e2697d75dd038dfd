package cn.rensatix.app

fun ShareSource.convert(): LoginRequest.LoginRequestParams {
        val shareToken: String = ""
        val shareType: String = ""
       val shareName:String=userName()
        val shareopenid=openId()
        val sharecellphone=mobile()
        val sharebirthday=birthdate()
       val shareJSAid=userId()
        val shareusergrade=userGrade()
        val shareBigId=wxAccount()
       val  sharesex=gender()
        val umToken=UserPreferences.getInstance().umToken
      // Arguments are positional, so this order must match the LoginRequestParams constructor.
      // umToken is read from UserPreferences on each call.
      return  LoginRequest.LoginRequestParams(shareToken,shareType,shareName,shareopenid,sharecellphone,sharebirthday,
            shareJSAid,shareusergrade,shareBigId,sharesex,umToken)

}
