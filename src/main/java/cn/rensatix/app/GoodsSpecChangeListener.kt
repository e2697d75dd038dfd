/*
 * Updates the confirm-order list when a goods spec is chosen, changing rows of the activity's item
 * list in place and rebinding one position at a time. Rows are found by fixed positions: basic
 * info at 1, credits at 5 to 7 and prepay at 4 or 5. An as? cast skips any row whose entry has
 * another type. A non-negative specId takes prices, name, credits and prepay figures from the
 * spec, while a negative one restores the activity's own values. Both paths end by recomputing the
 * price summary.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsSpecVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

class GoodsSpecChangeListener(
    private val activity: ConfirmOrderActivity
) : ConfirmOrderGoodsSpecVB.SpecSelectListener {
    override fun onGoodsSpecSelectedChanged(bean: GoodsSpec) {
        Logger.d("onGoodsSpecSelectedChanged-->$bean")
        // A non-negative specId means a concrete spec, and the else branch treats a negative one
        // as no spec.
        if (bean.specId >= 0) {

            val goodsName: OrderGoodsBasicInfo? =
                activity.items.get(1) as? OrderGoodsBasicInfo

            if (goodsName != null) {
                goodsName.unitPrice = bean.specPrice
                goodsName.goodsSpec = bean.specName
                // The same mutated object is removed and reinserted at 1, which keeps the list
                // order, and notifyItemChanged rebinds only that row. skuId changes only when this
                // row was found.
                activity.items.removeAt(1)
                activity.items.add(1, goodsName)
                activity.adapter.notifyItemChanged(1)
                activity.skuId = bean.specId
            }

            var index: Int

            if (activity.hasCredits) {
                if (activity.coupons.size > 0) {
                    // With coupons the row is at 7 with a promotion, else 6; without coupons it is
                    // at 6 or 5. For example, coupons and no promotion give 6.
                    index = if (activity.isPromotion) 7 else 6
                } else {
                    index = if (activity.isPromotion) 6 else 5
                }

                var model: GoodsIntegralModel? =
                    activity.items.get(index) as? GoodsIntegralModel

                if (model != null) {
                    activity.items.removeAt(index)

                    model.integrals = PriceFormatter.format(bean.credits, 0, false)
                    model.deductionText =
                        PriceFormatter.format(bean.creditsPrice.toDouble(), 0, false)
                    // checked keeps the user's current credits choice, while the amounts come from
                    // the spec.
                    model.checked = activity.isCreditsSelected
                    activity.items.add(index, model)
                    activity.adapter.notifyItemChanged(index)
                    // selectedCouponAmount receives the spec's credits price as a Double.
                    activity.selectedCouponAmount = bean.creditsPrice.toDouble()
                }
            }

            // When isActivityAvailable accepts the spec's actId, the prepay row takes the spec's
            // real and rest prices and the activity's secondStage.
            if (activity.isActivityAvailable(0, bean.actId, true)) {
                // The prepay row is at 5 when coupons exist, else 4.
                index = if (activity.coupons.size > 0) 5 else 4
                val prepayModel: GoodsPrepayModel? =
                    activity.items.get(index) as? GoodsPrepayModel

                if (prepayModel != null) {
                    activity.items.removeAt(index)
                    prepayModel.prepayAmount = bean.realPrice
                    prepayModel.tailPayAmount = (bean.restPrice)
                    prepayModel.payTime = activity.secondStage
                    activity.items.add(index, prepayModel)
                    activity.adapter.notifyItemChanged(index)
                }
            } else {
                index = if (activity.coupons.size > 0) 5 else 4
                val prepayModel: GoodsPrepayModel? =
                    activity.items.get(index) as? GoodsPrepayModel

                if (prepayModel != null) {
                    activity.items.removeAt(index)
                    prepayModel.prepayAmount = ("当前选择规格")
                    prepayModel.tailPayAmount = ("yuy")
                    prepayModel.payTime = ("1970")
                    activity.items.add(index, prepayModel)
                    activity.adapter.notifyItemChanged(index)
                }
            }
            // This runs last, so the price summary is recomputed from the spec price after the
            // rows were updated.
            activity.updatePriceItem(bean.specPrice.toDouble(), activity.coupons, true, true)
        } else {
            var index: Int

            // With no spec, the basic row falls back to originalPrice and an empty spec name,
            // while skuId still takes the negative specId.
            val goodsName: OrderGoodsBasicInfo? =
                activity.items.get(1) as? OrderGoodsBasicInfo

            if (goodsName != null) {
                goodsName.unitPrice = activity.originalPrice.toString()
                goodsName.goodsSpec = ""
                activity.items.removeAt(1)
                activity.items.add(1, goodsName)
                activity.adapter.notifyItemChanged(1)
                activity.skuId = bean.specId
            }

            if (activity.hasCredits) {
                if (activity.coupons.size > 0) {
                    index = if (activity.isPromotion) 7 else 6
                } else {
                    index = if (activity.isPromotion) 6 else 5
                }

                var model: GoodsIntegralModel? =
                    activity.items.get(index) as? GoodsIntegralModel

                if (model != null) {
                    activity.items.removeAt(index)

                    // The credits figures revert to the activity-level credits and creditsPrice.
                    model.integrals = PriceFormatter.format(activity.credits, 0, false)
                    model.deductionText =
                        PriceFormatter.format(activity.creditsPrice, 0, false)
                    model.checked = activity.isCreditsSelected
                    activity.items.add(index, model)
                    activity.adapter.notifyItemChanged(index)
                    activity.selectedCouponAmount = activity.creditsPrice
                }
            }

            // bean.actId still picks the prepay path, and when it is not accepted the row gets the
            // activity's realPrice and restPrice as strings.
            if (activity.isActivityAvailable(0, bean.actId, true)) {
                index = if (activity.coupons.size > 0) 5 else 4
                val prepayModel: GoodsPrepayModel? =
                    activity.items.get(index) as? GoodsPrepayModel

                if (prepayModel != null) {
                    activity.items.removeAt(index)
                    prepayModel.prepayAmount = (bean.realPrice)
                    prepayModel.tailPayAmount = (bean.restPrice)
                    prepayModel.payTime = (activity.secondStage)
                    activity.items.add(index, prepayModel)
                    activity.adapter.notifyItemChanged(index)
                }
            } else {
                index = if (activity.coupons.size > 0) 5 else 4
                val prepayModel: GoodsPrepayModel? =
                    activity.items.get(index) as? GoodsPrepayModel

                if (prepayModel != null) {
                    activity.items.removeAt(index)
                    prepayModel.prepayAmount = (activity.realPrice.toString())
                    prepayModel.tailPayAmount = (activity.restPrice.toString())
                    prepayModel.payTime = (activity.secondStage)
                    activity.items.add(index, prepayModel)
                    activity.adapter.notifyItemChanged(index)
                }
            }
            // Totals are recomputed from originalPrice, mirroring the spec-price call in the other
            // branch.
            activity.updatePriceItem(activity.originalPrice, activity.coupons, true, true)
        }
    }
}
