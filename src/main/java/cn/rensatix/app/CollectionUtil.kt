package cn.rensatix.app

import cn.cymenia.domin.bean.sku.Stocks

/** Looks SKUs up by their attribute values. */
object CollectionUtil {
    /** Each SKU under the key of its attribute value ids joined by ";", e.g. "3;7". */
    @JvmStatic
    fun listToMap(stocks: List<Stocks>?): Map<String, Stocks> =
        stocks.orEmpty().filter { it.attrvalueGroup != null }.associateBy { it.attrvalueGroup!!.joinToString(";") }

    /** The same lookup for a SKU list handed over as a whole. */
    @JvmStatic
    fun processList(stocks: List<Stocks>?): Map<String, Stocks> = listToMap(stocks)
}
