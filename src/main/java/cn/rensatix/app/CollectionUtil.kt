package cn.rensatix.app

import cn.cymenia.domin.bean.sku.Stocks

/** Looks SKUs up by their attribute values. */
object CollectionUtil {
    /**
     * Each SKU in stock under the key of its attribute value ids joined by ";" in row order, e.g.
     * "3;7", and under every part of that key ("3", "7"), so that a choice not yet complete finds
     * the values it can still go with; a whole key names its own SKU.
     */
    @JvmStatic
    fun listToMap(stocks: List<Stocks>?): Map<String, Stocks> {
        val map = LinkedHashMap<String, Stocks>()
        stocks.orEmpty().filter { it.attrvalueGroup != null && (it.stockNum?.toIntOrNull() ?: 0) > 0 }.forEach { stock ->
            val group = stock.attrvalueGroup!!
            for (mask in 1 until (1 shl group.size)) {
                map.getOrPut(group.indices.filter { mask shr it and 1 == 1 }.joinToString(";") { group[it].toString() }) { stock }
            }
        }
        return map
    }

    /** The same lookup for a SKU list handed over as a whole. */
    @JvmStatic
    fun processList(stocks: List<Stocks>?): Map<String, Stocks> = listToMap(stocks)
}
