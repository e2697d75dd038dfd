package cn.rensatix.app

/** The real-name row of a cross-border order: 1 once verified, and the text shown. */
class RealNameAuthItem(val state: Int, val realName: String)
