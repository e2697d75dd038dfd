package cn.cymenia.domin.bean.goods.haitao

// 商品分类实体
data class OrdersResourceBean(val cateId: String?,  // 分类id
                              val cateName: String?, // 分类名称
                              var state: Boolean  // 选中状态
)
