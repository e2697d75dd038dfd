package cn.rensatix.app

/** The clipboard helper under the name the Mine tab and the circle listeners call: ClipboardUtils. */
typealias ClipboardHelper = ClipboardUtils
