/*
 * Holds the views of one collected-goods row, each looked up once by id when the holder is built,
 * so binding code can reuse them without further lookups. Every property is typed non-null. If the
 * layout lacks one of these ids, construction throws instead of failing later at bind time.
 */
package cn.cymenia.app.features.goods.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.app.widget.LeftTriangleRoundView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CollectGoodsAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These two ids come from cn.rensatix.app.R. The rest come from me.jessyan.peach.shop.R, and both
     * must resolve in the same layout.
     */
    val scrollLayout: ConstraintLayout = itemView.findViewById(R.id.scrollCst)

    /**
     * Row checkbox, found through the same app R class as scrollLayout.
     */
    val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.collectCheckBox)

    val coverImage: ImageView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoverImage)

    val shopName: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsShop)

    val saleCount: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsSaleCount)

    val title: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsTitle)

    /**
     * The layout element must really be a GoodsCouponView; otherwise this typed lookup fails with
     * a cast error while the holder is constructed.
     */
    val coupon: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)

    /**
     * The layout must declare this as a QMUI round button for the lookup to succeed.
     */
    val cashBackButton: QMUIRoundButton = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)

    val referPrice: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsReferPrice)

    val price: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsPrice)

    /**
     * Like coupon, this uses an app widget class, so the layout must declare exactly
     * LeftTriangleRoundView.
     */
    val priceTag: LeftTriangleRoundView = itemView.findViewById(me.jessyan.peach.shop.R.id.priceTag)
}
