package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** The demo list's row of goods scrolled sideways. */
class HorizontalGoodsItem(val goods: ArrayList<GeneralGoodsBean>)
