package cn.rensatix.app

/** Takes the money that points pay off a price, and puts it back. */
object AmountCalculator {
    fun applyIntegral(total: Double, deduction: Double): Double = total - deduction

    fun removeIntegral(total: Double, deduction: Double): Double = total + deduction
}
