package cn.cymenia.domin.bean.goods.pinduoduo

import cn.cymenia.domin.bean.goods.GoodsItemNormalBean
import cn.cymenia.domin.bean.home.SlideshowBean

// 拼多多 专用列表
data class GoodsPinDuoDuoListBean(
        val slideshowList: List<SlideshowBean>?,
        val goodsList: List<GoodsItemNormalBean>?
)
