package cn.rensatix.app

import cn.cymenia.domin.bean.sku.Stocks

/**
 * Mutable cart row whose fields are all set from the constructor in init, then read and changed
 * as properties.
 */
class CartSkuItem(skuId: Long,
                  mainPic: String,
                  mainPrice: String,
                  count: Int,
                  selected: Boolean = false,
                  stocks: Stocks?,
                  summary: HashMap<Int, String>,
                  selectedCount: String,
                  limitCount: Int = -1) {
    /**
     * These initial values are always replaced in init before any read.
     */
    var skuId = 0L
    var count = 0
    var mainPrice = ""
    var mainPic = ""
    var isSelected = false
    var selectedCount = ""
    var stocks: Stocks? = null
    var summary = hashMapOf<Int, String>()
    var limitCount = -1

    init {
        this.skuId = skuId
        this.mainPic = mainPic
        this.mainPrice = mainPrice
        this.count = count
        this.isSelected = selected
        this.stocks = stocks
        // Keeps the caller's map by reference, so later changes on either side are shared.
        this.summary = summary
        this.selectedCount = selectedCount
        this.limitCount = limitCount
    }
}
