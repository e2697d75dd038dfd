package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** The demo list's banner row. */
class BannerItem(val images: ArrayList<GeneralAdsBean>)
