package cn.rensatix.app

/** The bottom bar library's tab selection listener under the name the tab screens import. */
typealias OnTabSelectedListener = me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
