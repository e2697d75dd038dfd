package cn.cymenia.domin.bean.goods.pinduoduo

import cn.cymenia.domin.bean.home.SlideshowBean

// 拼多多商品轮播和分类
class GoodsPDDSlideAndOptBean(val slideshowList: List<SlideshowBean>?, val pddOptList: List<GoodsPDDoptBean>?)
