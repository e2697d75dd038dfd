package cn.rensatix.app

/** A goods card of the self-operated home page's new-goods row: picture, title, price and the price before. */
class GoodsItem(val id: Long, val imageUrl: String?, val title: String?, val price: String?, val originPrice: String?)
