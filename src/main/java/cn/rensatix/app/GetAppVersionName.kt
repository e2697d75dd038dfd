package cn.rensatix.app

import com.blankj.utilcode.util.AppUtils

/** The installed app's version name, as the about screen and the request headers show it. */
fun getAppVersionName(): String = AppUtils.getAppVersionName()
