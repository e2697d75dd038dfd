package cn.rensatix.app

import com.blankj.utilcode.util.StringUtils

/** The text of a string resource id. */
val Int.string: String get() = StringUtils.getString(this)
