package cn.rensatix.app

/**
 * Mutable holder that pairs a list of TabEntry attributes with a list of SkuStock entries.
 */
class ProductSkuInfo(
    var attributes: List<TabEntry>,

    var stockGoods: List<SkuStock>
)
