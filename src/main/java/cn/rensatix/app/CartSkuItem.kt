package cn.rensatix.app

import cn.cymenia.domin.bean.sku.Stocks

/**
 * Mutable cart row whose fields are all set from the constructor in init, then changed through
 * setters.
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
     * These initial values are always replaced in init before any getter can run.
     */
    private var skuId = 0L
    private var count = 0
    private var mainPrice = ""
    private var mainPic = ""
    private var selected = false
    private var selectedCount = ""
    private var stocks: Stocks? = null
    private var summary = hashMapOf<Int, String>()
    private var limitCount = -1

    init {
        this.skuId = skuId
        this.mainPic = mainPic
        this.mainPrice = mainPrice
        this.count = count
        this.selected = selected
        this.stocks = stocks
        // Keeps the caller's map by reference, so later changes on either side are shared.
        this.summary = summary
        this.selectedCount = selectedCount
        this.limitCount = limitCount
    }

    fun isSelected() =
        selected


    fun getLimitCount() = limitCount

    fun getMainPic() = mainPic

    fun getMainPrice() = mainPrice

    fun getCount() = count

    fun getSkuId(): Long = skuId

    fun getSelectedCount(): String = selectedCount

    fun getStocks(): Stocks? = stocks

    /**
     * Returns the stored map itself, not a copy.
     */
    fun getSummary(): java.util.HashMap<Int, String> = summary

    fun setSkuId(skuId: Long) {
        this.skuId = skuId
    }

    fun setMainPic(mainPic: String) {
        this.mainPic = mainPic
    }

    fun setMainPrice(mainPrice: String) {
        this.mainPrice = mainPrice
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setStocks(stocks: Stocks?) {
        this.stocks = stocks
    }

    fun setSummary(summary: HashMap<Int, String>) {
        this.summary = summary
    }

    fun setSelectedCount(selectedCount: String) {
        this.selectedCount = selectedCount
    }

    fun setLimitCount(limitCount: Int) {
        this.limitCount = limitCount
    }
}
