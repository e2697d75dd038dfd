package cn.rensatix.app

/**
 * 货物预付款模型类，用于封装货物预付款相关信息
 *
 * @property prepayAmount 预付款金额，可为空
 * @property tailPayAmount 尾款金额，可为空
 * @property payTime 支付时间，可为空
 */
data class GoodsPrepayModel(
    //预付款
    var prepayAmount:String?,
    //尾款
    var tailPayAmount:String?,
    //支付日期
    var payTime:String?
)
