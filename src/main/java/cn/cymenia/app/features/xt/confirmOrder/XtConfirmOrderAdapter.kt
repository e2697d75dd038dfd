/*
 * Renders a sectioned confirm-order list on QMUI's sticky section adapter. Each section shows a
 * title header and product rows with image, count and price, and an unfolded section also gets a
 * footer with cash back, delivery and subtotal. One footer after all sections shows the points and
 * coupon controls. The diff callback inserts these footers as negative custom indices,
 * getCustomItemViewType maps them to positive view types, and onCreateCustomItemViewHolder and
 * onBindCustomItem inflate and fill them. The whole-list footer reads the summary and listener
 * stored by bindSummaryData or setSummaryData.
 */
package cn.cymenia.app.features.xt.confirmOrder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.rensatix.app.DiffItem
import com.bumptech.glide.Glide
import cn.rensatix.app.Logger
import cn.rensatix.app.ParentSectionData
import cn.rensatix.app.R
import com.qmuiteam.qmui.widget.section.QMUISection
import cn.rensatix.app.XtConfirmOrderSummaryDataBean
import cn.rensatix.app.disable
import cn.rensatix.app.enable
import cn.rensatix.app.getStringById
import cn.rensatix.app.safeText

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISectionDiffCallback
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class XtConfirmOrderAdapter :
    QMUIDefaultStickySectionAdapter<ParentSectionData, DiffItem>() {


    /**
     * Receives coupon clicks and points checkbox changes from the whole-list footer, and stays
     * null until bindSummaryData is called.
     */
    private var listener: OnActionListener? = null
    /**
     * Source of the points and coupon values drawn in the whole-list footer. When null, the footer
     * renders as if no points or coupons exist.
     */
    private var summaryDataBean: XtConfirmOrderSummaryDataBean? = null

    companion object {

        /**
         * Negative custom indices that the diff callback appends. getCustomItemViewType turns each
         * one into its matching positive view type below.
         */
        const val PARENT_HEADER_TYPE = -101
        const val PARENT_FOOTER_TYPE = -202
        const val CHILD_HEADER_TYPE = -303
        const val CHILD_FOOTER_TYPE = -404

        /**
         * Positive view types that onCreateCustomItemViewHolder inflates and onBindCustomItem
         * matches.
         */
        const val PARENT_HEADER_VIEW_TYPE = 101
        const val PARENT_FOOTER_VIEW_TYPE = 202
        const val CHILD_HEADER_VIEW_TYPE = 303
        const val CHILD_FOOTER_VIEW_TYPE = 404
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup) = ViewHolder(
        LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.item_xt_confirm_order_child, viewGroup, false)
    )


    override fun onBindSectionItem(
        viewHolder: ViewHolder?,
        groupIndex: Int,
        section: QMUISection<ParentSectionData, DiffItem>?,
        absIndex: Int
    ) {
        // Each row's data is the childItem of the DiffItem at absIndex. Every view lookup
        // tolerates null, so a missing view is simply skipped.
        val view = section?.getItemAt(absIndex)?.childItem
        val itemView = viewHolder?.itemView
        val titleView = itemView?.findViewById<TextView?>(R.id.confirmOrderChildTitle)
        val countView = itemView?.findViewById<TextView?>(R.id.confirmOrderChildCount)
        val priceView = itemView?.findViewById<TextView?>(R.id.confirmOrderChildPrice)
        val subTitleView = itemView?.findViewById<TextView?>(R.id.confirmOrderChildSubTitle)
        val imageView = itemView?.findViewById<ImageView?>(R.id.confirmOrderChildImage)

        titleView?.text = view?.title.safeText()
        subTitleView?.text = view?.subTitle.safeText()
        countView?.text = "X" + view?.count.toString()

        imageView?.apply {
            // The same placeholder drawable shows while loading and replaces the image when the
            // load fails.
            Glide.with(this).load(view?.imageUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(this)
        }

        // The price is built as two spans of the same color: the currency symbol at 12sp and the
        // amount at 18sp, since the true flag means sp.
        priceView?.text = SpanUtils.with(priceView)
            .append(getStringById(R.string.rmb))
            .setFontSize(12, true)
            .setForegroundColor(Color.parseColor("#FB1F1F"))
            .append(view?.price.toString())
            .setFontSize(18, true)
            .setForegroundColor(Color.parseColor("#FB1F1F"))
            .create()
    }

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup) = ViewHolder(
        LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.item_xt_confirm_order_parent, viewGroup, false)
    )


    override fun onBindSectionHeader(
        viewHolder: ViewHolder?,
        groupIndex: Int,
        section: QMUISection<ParentSectionData, DiffItem>?
    ) {
        // The header title comes from the bean held by the section header.
        val orderEntity = section?.header?.getBean()
        val itemView = viewHolder?.itemView
        val titleView = itemView?.findViewById<TextView?>(R.id.confirmOrderParentTitle)
        titleView?.text = orderEntity?.title.safeText()

    }


    override fun onBindCustomItem(
        viewHolder: ViewHolder?,
        sectionIndex: Int,
        section: QMUISection<ParentSectionData, DiffItem>?,
        absIndex: Int
    ) {
        // Dispatches on the positive view type resolved from the custom index, and any other type
        // only logs.
        when (getCustomItemViewType(absIndex, sectionIndex)) {
            PARENT_FOOTER_VIEW_TYPE -> {
                val itemView = viewHolder?.itemView
                val checkBox = itemView?.findViewById<AppCompatCheckBox?>(
                    R.id.confirmOrderIntegralCheckBox
                )
                val countView = itemView?.findViewById<TextView?>(R.id.confirmOrderIntegralCount)
                // Null or empty points text disables the checkbox and shows a fixed notice.
                // Otherwise the points text is shown and each check change is forwarded to the
                // listener.
                if (summaryDataBean?.integral.isNullOrEmpty()) {
                    countView?.text = "暂无可抵扣积分"
                    checkBox?.disable()
                } else {
                    countView?.text = summaryDataBean?.integral.safeText()
                    checkBox?.enable()
                    checkBox?.setOnCheckedChangeListener { _, isChecked ->
                        listener?.onIntegralChecked(isChecked)
                    }
                }

                val couponView = itemView?.findViewById<TextView?>(R.id.confirmOrderCoupon)
                // The selected coupon text is written first. When the platform coupon list is null
                // or empty, that text is replaced with a notice and taps are cleared; otherwise a
                // tap calls onCouponClick.
                couponView?.text = summaryDataBean?.selectedCoupon.safeText()

                //平台券 统计 为0 不可点击
                if (CollectionUtils.isEmpty(summaryDataBean?.platformCoupon)) {
                    couponView?.text = "暂无可使用平台券"
                    couponView?.setOnClickListener(null)

                } else
                    couponView?.setOnClickListener { listener?.onCouponClick() }
            }

            CHILD_FOOTER_VIEW_TYPE -> {
                val itemView = viewHolder?.itemView
                val cashBackAmountView =
                    itemView?.findViewById<TextView?>(R.id.confirmOrderCashBackAmount)
                // Footer values come from this section's own header bean, so each section shows
                // its own cash back, delivery and totals.
                val confirmOrderEntity = section?.header?.getBean()


                cashBackAmountView?.text = SpanUtils.with(cashBackAmountView)
                    .append(getStringById(R.string.rmb))
                    .append(confirmOrderEntity?.cashBack.safeText())
                    .create()


                val expressView = itemView?.findViewById<TextView?>(R.id.confirmOrderExpress)
                expressView?.text = confirmOrderEntity?.expressDelivery.safeText()

                val priceView = itemView?.findViewById<TextView?>(R.id.confirmOrderParentPrice)


                // For parentCount 2 and parentPrice 9.9, this builds "共2件  小计:" followed by the
                // currency symbol and "9.9", all at 12sp in three colors.
                priceView?.text =
                    SpanUtils.with(priceView)
                        .append("共${confirmOrderEntity?.parentCount}件")
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#929395"))

                        .append("  ")
                        .append("小计:")
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(getStringById(R.string.rmb))
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#FF1C76"))
                        .append(confirmOrderEntity?.parentPrice.safeText())
                        .setFontSize(12, true)
                        .setForegroundColor(Color.parseColor("#FF1C76"))
                        .create()

            }
            else -> {
                Logger.d("else")
            }
        }
    }

    override fun createDiffCallback(
        old: MutableList<QMUISection<ParentSectionData, DiffItem>>?,
        new: MutableList<QMUISection<ParentSectionData, DiffItem>>?
    ): QMUISectionDiffCallback<ParentSectionData, DiffItem> {
        // Extends the default section diff so that custom footer rows are placed after each
        // section's items and after the whole list.
        return object : QMUISectionDiffCallback<ParentSectionData, DiffItem>(old, new) {

            override fun onGenerateCustomIndexAfterItemList(
                callback: QMUISectionDiffCallback.IndexGenerationInfo?,
                sectionItem: QMUISection<ParentSectionData, DiffItem>?, sectionIndex: Int
            ) {
                // every section gets a child footer
                if (!sectionItem!!.isFold) {
                    // Folded sections get no child footer, so a folded section shows no cash back
                    // or subtotal row.
                    callback?.appendCustomIndex(sectionIndex, CHILD_FOOTER_TYPE)
                }
            }

            override fun onGenerateCustomIndexAfterSectionList(
                callback: QMUISectionDiffCallback.IndexGenerationInfo?,
                list: MutableList<QMUISection<ParentSectionData, DiffItem>>?
            ) {
                // the whole list gets one parent footer
                callback?.appendWholeListCustomIndex(PARENT_FOOTER_TYPE)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Every matched pair of rows counts as unchanged, so the diff dispatches no change
                // updates for them. New content in those rows appears only when they are bound
                // again for another reason.
                return true
            }
        }
    }

    override fun onCreateCustomItemViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {

        // Unknown view types get an empty plain View, which renders as a blank row.
        return when (viewType) {
            PARENT_FOOTER_VIEW_TYPE ->
                ViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.item_xt_confirm_order_parent_bottom_view, viewGroup, false
                        )
                )

            CHILD_FOOTER_VIEW_TYPE ->
                ViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.item_xt_confirm_order_child_bottom_view, viewGroup, false
                        )
                )

            else -> ViewHolder(View(viewGroup.context))
        }

    }

    /**
     * Implemented by the host to react to the coupon and points controls in the whole-list footer.
     */
    interface OnActionListener {

        fun onCouponClick()

        fun onIntegralChecked(isChecked: Boolean)
    }


    override fun getCustomItemViewType(groupIndex: Int, itemIndex: Int): Int {
        // Maps the negative custom indices to view types, and any other value falls back to the
        // base adapter's mapping.
        return when (groupIndex) {
            PARENT_HEADER_TYPE -> PARENT_HEADER_VIEW_TYPE
            PARENT_FOOTER_TYPE -> PARENT_FOOTER_VIEW_TYPE
            CHILD_FOOTER_TYPE -> CHILD_FOOTER_VIEW_TYPE
            else -> super.getCustomItemViewType(groupIndex, itemIndex)
        }
    }

    /**
     * Stores both the summary and the listener without notifying the adapter, so the new values
     * appear only when the footer is next bound.
     */
    fun bindSummaryData(
        summaryDataBean: XtConfirmOrderSummaryDataBean,
        listener: OnActionListener
    ) {
        this.listener = listener

        this.summaryDataBean = summaryDataBean
    }

    /**
     * Replaces only the summary and keeps the listener set by bindSummaryData. Like
     * bindSummaryData, it triggers no rebind.
     */
    fun setSummaryData(summaryDataBean: XtConfirmOrderSummaryDataBean) {
        this.summaryDataBean = summaryDataBean
    }

}
