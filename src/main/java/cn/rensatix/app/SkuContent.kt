package cn.rensatix.app

/** The goods detail's SKU row: the name of the chosen SKU, which the row shows as its text. */
class SkuContent(var skuName: String = "") {
    val text: String get() = skuName
}
