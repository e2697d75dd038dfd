package cn.rensatix.app

/** The data of a self-operated goods detail row, tagged with the row's type. */
open class Bj(val type: Int)
