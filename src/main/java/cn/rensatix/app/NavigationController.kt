package cn.rensatix.app

/** The bottom bar library's controller under the name the tab screens import. */
typealias NavigationController = me.majiajie.pagerbottomtabstrip.NavigationController
