package cn.rensatix.app

/** The basic-info row of a self-operated goods detail: whether the goods is in the user's favourites. */
class XtGoodsDetailBasicContent(var enabled: Boolean?)
