package cn.rensatix.app

/** The points row of an order confirmation: the points usable, the money they take off, and whether they are used. */
class GoodsIntegralModel(var integrals: String, var deduction: String, var checked: Boolean) {
    var deductionText: String
        get() = deduction
        set(value) {
            deduction = value
        }
}
