package cn.cymenia.domin.bean.order

/**
 * 订单搜索项
 * @property amount 金额
 * @property createTime 创建时间
 * @property id id
 * @property itemImg 商品图片
 * @property itemName 商品名称
 * @property itemPrice 商品价格
 * @property orderId 订单id
 * @property orderStatus 订单状态
 * @property statusName 状态名称
 */
data class OrderSearchItemBean(
    val id: String?,
    val orderId: String?,
    val orderStatus: String?,
    val statusName: String?,
    val itemName: String?,
    val itemPrice: String?,
    val amount: String?,
    val createTime: String?,
    val itemImg: String?
)
