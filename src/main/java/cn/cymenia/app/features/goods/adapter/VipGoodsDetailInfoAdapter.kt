/*
 * Binds one summary row for a goods detail: a title, a multi-line subtitle, an optional coupon
 * block, optional coupon and points lines, and a price that switches to a front/tail money layout.
 * Data arrives through setData, which stores the bean and refreshes the adapter. Until then
 * getItemCount is 0, so binding never runs without data. Each bind explicitly shows or hides every
 * optional view, because a reused holder otherwise keeps the previous bind's visibility and text.
 */
package cn.cymenia.app.features.goods.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.bean.goods.VipGoodsDetailBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class VipGoodsDetailInfoAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_vip_benefits_goods_info) {
    /**
     * This property can be assigned directly, but doing so skips the refresh that setData
     * performs, so the row count would not update.
     */
    var goodsDetail: VipGoodsDetailBean? = null

    fun setData(goodsDetailBean: VipGoodsDetailBean) {
        goodsDetail = goodsDetailBean
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (goodsDetail == null) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        holder?.getView<TextView>(R.id.vipPackTitle)?.text = goodsDetail?.title
        val vipPackPrice = holder?.getView<TextView>(R.id.vipPackPrice)
        val vipPackSubTitle = holder?.getView<TextView>(R.id.vipPackSubTitle)
        val subTitle = goodsDetail?.description
        if (!subTitle.isNullOrEmpty()) {
            val desc = subTitle.toString()
            // Each '|'-separated part of the description is put on its own line
            val content = if (desc.contains("|")) {
                // Example: "a|b|" splits to ["a","b",""], the trailing empty part is dropped, and
                // the result is "a\nb\n", with a newline after the last part as well. "a|" leaves
                // only ["a"], so the text stays "a|" unchanged.
                val split = desc.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size > 1) {
                    split.joinToString("") { "$it\n" }
                } else {
                    desc
                }
            } else {
                desc
            }
            vipPackSubTitle?.let {
                it.show()
            }
            vipPackSubTitle?.text = content
        } else {
            vipPackSubTitle?.let { it.hide() }
        }
        val cutDownString = goodsDetail?.cutDownString

        // The coupon group is hidden when its text is null or empty. Its text and click listener
        // are set only when it is shown.
        if (cutDownString.isNullOrEmpty()) {
            holder?.getView<Group>(R.id.couponLayout)?.let { it.hide() }
        } else {
            holder?.getView<Group>(R.id.couponLayout)?.let { it.show() }
            holder?.getView<TextView>(R.id.reducedAfterCoupon)?.let {
                it.text = goodsDetail?.cutDownString
            }
            holder?.getView<TextView>(R.id.goCollectCoupon)?.let {
                // The listener is replaced, not added, on each bind, and it carries the position
                // given to this bind call.
                it.setOnClickListener {
                    // The coupon button reports this row's position to the child click listener.
                    onItemChildClickListener?.onItemChildClick(this@VipGoodsDetailInfoAdapter, it, position)
                }
            }
        }

        val couponAfterBuy = holder?.getView<TextView>(R.id.couponAfterBuy)
        val integralAfterBuy = holder?.getView<TextView>(R.id.integralAfterBuy)

        val couponString = goodsDetail?.couponString
        // The coupon line and the points line each show only for non-empty text and hide
        // otherwise, independently of each other.
        if (!couponString.isNullOrEmpty()) {
            couponAfterBuy?.let {
                it.show()
                couponAfterBuy.text = goodsDetail?.couponString
            }
        } else {
            couponAfterBuy?.let { it.hide() }
        }

        val integralString = goodsDetail?.integralString
        if (!integralString.isNullOrEmpty()) {
            integralAfterBuy?.let {
                it.show()
                integralAfterBuy.text = goodsDetail?.integralString
            }
        } else {
            integralAfterBuy?.let { it.hide() }
        }
        val frontMoney = holder?.getView<TextView>(R.id.frontMoney)
        val tailMoney = holder?.getView<TextView>(R.id.tailMoney)
        val frontOrTailTime = holder?.getView<TextView>(R.id.frontOrTailTime)
        val frontAndTailMoneyLayout =
            holder?.getView<LinearLayout>(R.id.frontAndTailMoneyLayout)


        // When actType is 5, the big price shows `price`, realPrice becomes the front amount,
        // restPrice becomes the tail amount, and a stage time is listed. Any other value shows
        // `realPrice` as the big price and hides the staged views.
        if (goodsDetail?.actType == 5) {
            frontAndTailMoneyLayout?.let {
                it.show()
            }
            // The currency symbol is drawn at 18 and the amount at 28, both in sp because the
            // second argument is true, and both in the same colour.
            SpanUtils.with(vipPackPrice)
                .append(getStringById(R.string.rmb))
                .setFontSize(18, true)
                .setForegroundColor(getColorById(R.color.color_f1f))
                .append("${goodsDetail?.price}")
                .setFontSize(28, true)
                .setForegroundColor(getColorById(R.color.color_f1f))
                .create()

            frontMoney?.let { it.show() }
            tailMoney?.let { it.show() }
            frontOrTailTime?.let { it.show() }
            frontMoney?.text = String.format(
                "${getStringById(R.string.front_money)}${getStringById(R.string.rmb)}${goodsDetail?.realPrice}"
            )
            tailMoney?.text = String.format(
                "${getStringById(R.string.tail_money)}${getStringById(R.string.rmb)}${goodsDetail?.restPrice}"
            )
            // When actStageType is 1, the first stage time is shown with the front-pay label. Any
            // other value shows the second stage time with the tail-pay label.
            if (goodsDetail?.actStageType == 1) {

                frontOrTailTime?.text = String.format(
                    "${getStringById(R.string.front_pay_time)}${goodsDetail?.firstStage}"
                )
            } else {
                frontOrTailTime?.text = String.format(
                    "${getStringById(R.string.tail_pay_time)}${goodsDetail?.secondStage}"
                )
            }
        } else {
            frontAndTailMoneyLayout?.let { it.hide() }
            frontMoney?.let { it.hide() }
            tailMoney?.let { it.hide() }
            frontOrTailTime?.let { it.hide() }

            SpanUtils.with(vipPackPrice)
                .append(getStringById(R.string.rmb))
                .setFontSize(18, true)
                .setForegroundColor(getColorById(R.color.color_f1f))
                .append("${goodsDetail?.realPrice}")
                .setFontSize(28, true)
                .setForegroundColor(getColorById(R.color.color_f1f))
                .create()
        }
    }


    override fun getDefItemViewType(position: Int): Int {
        return 139
    }
}
