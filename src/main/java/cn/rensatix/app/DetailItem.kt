package cn.rensatix.app

/** A row of the goods detail list; content tells which row it is (banner, SKU, service...). */
class DetailItem(val content: Any)
