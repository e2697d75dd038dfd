package cn.cymenia.domin.bean.order

/**
 * 订单列表项
 * @property createTime 创建时间
 * @property id 订单id
 * @property orderNo 订单编号
 * @property payPrice 支付金额
 * @property picture 商品图片
 * @property shareAmount 分享金额
 * @property status 状态
 * @property title 商品标题
 */
data class OrderItemBean(
    val id: String?,
    val orderNo: String?,
    val status: String?,
    val title: String?,
    val payPrice: String?,
    val shareAmount: String?,
    val createTime: String?,
    val picture: String?,
    val orderType:String?,
    val orderSource:Int?,
    val orderTypeName:String?
)
