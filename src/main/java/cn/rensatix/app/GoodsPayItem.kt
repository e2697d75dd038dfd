package cn.rensatix.app

/** The payment row of an order confirmation (Alipay is the one way to pay). */
class GoodsPayItem(val name: String)
