/*
 * Fills each row of the settlement list from an OrderSettlementBean: the entry name, the amount
 * formatted through the rmb_s string resource, and the date. Both parameters are nullable, and the
 * safe calls turn a null helper into no updates at all.
 */
package cn.cymenia.app.navigation.mine.income

import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.cymenia.domin.bean.order.OrderSettlementBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderSettledDetailAdapter :
    BaseQuickAdapter<OrderSettlementBean, BaseViewHolder>(R.layout.item_income_calc_detail) {


    override fun convert(helper: BaseViewHolder?, item: OrderSettlementBean?) {

        helper?.setText(R.id.detailType, item?.name)
        helper?.setText(R.id.detailAmount, String.format(getStringById(R.string.rmb_s), item?.amount))
        helper?.setText(R.id.detailDate, item?.date)


    }


}
