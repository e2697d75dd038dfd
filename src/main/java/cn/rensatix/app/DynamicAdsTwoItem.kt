package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** The demo list's row of two ad images. */
class DynamicAdsTwoItem(val ads: List<GeneralAdsBean>)
