package cn.cymenia.domin.bean.goods

/**
 * Every field is nullable, so any value may be absent. Prices, sales and scores are strings and
 * must be parsed before any arithmetic.
 */
data class GoodsDetailBean(
    val itemId:Long?,//商品ID
    val title:String?,//商品名称
    val shortTitle:String?,//商品短标题
    val itemDesc:String?,//商品描述
    val itemPrice:String?,//商品原价
    val itemEndPrice:String?,//商品券后价
    val normalTkmoney:String?,//普通预估收益
    val upgradeTkmoney:String?,//升级后预估收益
    val shopType:String?,//店铺类型
    val shopIcon:String?,//店铺ICON
    val shopName:String?,//店铺名称
    val couponMoney:String?,//优惠券面额
    val itemSale:String?,//商品销量
    val favorited:Int?,//商品是否收藏
    val smallImages:List<String>?, //商品图片
    val recomReason:String?,//推荐理由
    val couponStartTime:String?,//优惠券开始时间
    val couponEndTime:String?,//优惠券结束时间
    val descScore:String?,//描述评分
    val logisticScore:String?,//物流评分
    val sellerScore:String?,//服务评分
)
