package cn.cymenia.domin.bean.goods.pinduoduo

// 拼多多商品详情
data class GoodsPinDuoDuoDetailBean(val url: String)
