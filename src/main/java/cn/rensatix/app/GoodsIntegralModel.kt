package cn.rensatix.app

/** The points row of an order confirmation: the points usable, the money they take off, and whether they are used. */
class GoodsIntegralModel(val integrals: String, val deduction: String, var checked: Boolean)
