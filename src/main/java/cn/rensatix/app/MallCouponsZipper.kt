/*
 * Combines a base response and a coupon list response into one ResponseWrapper, after checking
 * both token statuses.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.improve.bean.goods.MallCoupons
import io.reactivex.functions.BiFunction

object MallCouponsZipper : BiFunction<BaseResponse, ListResponse<MallCoupons>,
        ResponseWrapper<List<MallCoupons>>> {
    override fun apply(t1: BaseResponse,
                       t2: ListResponse<MallCoupons>): ResponseWrapper<List<MallCoupons>> {
        val vd = ResponseWrapper<List<MallCoupons>>()
        AccountManager.checkTokenStatus(intArrayOf(t1.tokenStatus, t2.tokenStatus))
        // On success the wrapper gets code 1 and the coupon data. Otherwise it gets code -1 and
        // the first response's message if its code is not 1, else the second response's message.
        if (AccountManager.isCodeSuccess(t1.code, t2.code)) {
            vd.code = 1
            vd.data = t2.data
        } else {
            vd.code = -1
            vd.msg = if (t1.code != 1) t1.msg else t2.msg
        }
        return vd
    }
}
