package cn.rensatix.app

/** A SKU as the attribute chooser sees it: the value it takes in each attribute row, its stock and price. */
class SkuStock(val propertyValues: List<SkuStock.Value>, val stockNum: Int, val price: String) {
    /** The value of one attribute row. */
    class Value(val tabValue: String)
}
