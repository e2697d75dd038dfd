package cn.rensatix.app

/** QMUI's round button background (a GradientDrawable) under the name the screens use. */
typealias GradientBackground = com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
