package cn.cymenia.domin.bean.goods.pinduoduo

// 拼多多 专用分类
data class GoodsPDDoptBean(val optName: String?, val optId: Int?)
