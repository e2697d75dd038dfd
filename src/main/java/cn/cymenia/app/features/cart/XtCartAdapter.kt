/*
 * Fills the cart list's rows by plugging store-header, goods, invalid-goods and invalid-header
 * view holders and layouts into the CartAdapter base, and returns null or -1 for the extra row
 * kind. onBindViewHolder lets super bind first, then picks the branch by holder class and safely
 * casts the item at that position to the matching bean. Goods and invalid rows get new
 * click-listener objects on each bind. Each listener holds this adapter, the holder, the position
 * as bound and the item, so clicks go to those objects.
 */
package cn.cymenia.app.features.cart

import android.content.Context
import android.view.View
import cn.rensatix.app.CartChildGoodsBean
import cn.rensatix.app.CartInvalidItem
import cn.rensatix.app.CartItemClickListener
import cn.rensatix.app.CartListItem
import cn.rensatix.app.CartTitleState
import cn.rensatix.app.ChildSkuClickListener
import cn.rensatix.app.ChildMinusListener
import cn.rensatix.app.ChildPlusListener
import com.bumptech.glide.Glide
import cn.rensatix.app.ParentCheckListener
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.cymenia.app.features.cart.carlayout.adapter.CartAdapter
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder
import cn.cymenia.app.features.cart.viewholder.XtCartChildViewHolder
import cn.cymenia.app.features.cart.viewholder.XtCartInvalidParentViewHolder
import cn.cymenia.app.features.cart.viewholder.XtCartInvalidViewHolder
import cn.cymenia.app.features.cart.viewholder.XtCartParentViewHolder
import cn.rensatix.app.getStringById
import com.blankj.utilcode.util.SpanUtils

class XtCartAdapter(context: Context?, datas: ArrayList<CartListItem>) :
    CartAdapter<CartViewHolder>(context, datas) {
    /**
     * Only written by setListener in this class; the click handling set up during binding goes
     * through the listener objects built there, not through this field.
     */
    private var listener: CartItemListener? = null

    // This list has no extra item type
    override fun createExtraViewHolder(v: View?): CartViewHolder? {
        return null
    }

    override fun createInvalidViewHolder(v: View?): CartViewHolder {
        return XtCartInvalidViewHolder(v)
    }

    override fun createInvalidParentViewHolder(v: View?): CartViewHolder {
        return XtCartInvalidParentViewHolder(v)
    }

    /**
     * Parent and child holders get their checkbox view id, while the invalid holders are built
     * from the view alone.
     */
    override fun createParentViewHolder(v: View?): CartViewHolder {
        return XtCartParentViewHolder(v, R.id.cartParentCheckBox)
    }

    override fun createChildViewHolder(v: View?): CartViewHolder {
        return XtCartChildViewHolder(v, R.id.cartChildCheckBox)
    }

    override fun getParentLayoutId(): Int {
        return R.layout.item_xt_cart_list_parent
    }

    override fun getChildLayoutId(): Int {
        return R.layout.item_xt_cart_list_child_normal
    }

    override fun getInvalidLayoutId(): Int {
        return R.layout.item_xt_cart_list_invalid
    }

    override fun getInvalidParentLayoutId(): Int {
        return R.layout.item_xt_cart_list_invalid_parent
    }

    /**
     * Pairs with the null holder returned by createExtraViewHolder.
     */
    override fun getExtraLayoutId(): Int {
        return -1
    }

    /**
     * Runs after the base binding so the text, images and listeners set here overwrite what super
     * set for the same views.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is XtCartParentViewHolder) {
            // A safe cast: if the item is not a CartTitleState, the let block is skipped and the
            // row keeps only what super bound.
            val item = dataList[position] as? CartTitleState
            item?.let {
                val _h = (holder as XtCartParentViewHolder?)!!
                _h.title?.text = StringUtils2.nullToEmpty(item.cartParentTitle)

                // The coupon view gets a ParentCheckListener built from this holder.
                _h.receiveCoupon?.setOnClickListener (ParentCheckListener(holder))
            }
        } else if (holder is XtCartChildViewHolder) {
            val item = dataList[position] as? CartChildGoodsBean
            item?.let {
                val _h = holder as XtCartChildViewHolder?

                _h!!.image?.let { img->

                    Glide.with(img).load(item.cartGoodsImage).placeholder(R.drawable.ic_goods_placeholder).error(R.drawable.ic_goods_placeholder)
                        .into(img)

                }


                _h.title?.text = StringUtils2.nullToEmpty(item.cartGoodsTitle)

                // Two spans in one text: the R.string.rmb text at size 12, then the price at size
                // 18. For a price of "29.90" the symbol is small and the number large; a null
                // price leaves only the symbol.
                _h.price?.text = SpanUtils.with(_h.price)
                    .append(getStringById(R.string.rmb))
                    .setFontSize(12, true)
                    .append(StringUtils2.nullToEmpty(item.cartGoodsPrice))
                    .setFontSize(18, true)
                    .create()

                _h.countText?.text = item.cartGoodsCount.toString()

                _h.skuText?.text = StringUtils2.nullToEmpty(item.cartGoodsSkuName)

                // The SKU, plus and minus listeners receive the adapter, the holder, the position
                // captured at bind time and the bean, so they act on the bean object itself.
                _h.skuText?.setOnClickListener(
                    ChildSkuClickListener(
                        this,
                        holder,
                        position,
                        item
                    )
                )

                _h.addView?.setOnClickListener(
                    ChildPlusListener(
                        this,
                        holder,
                        position,
                        item
                    )
                )
                _h.reduceView?.setOnClickListener(
                    ChildMinusListener(
                        this,
                        holder,
                        position,
                        item
                    )
                )
            }
        } else if (holder is XtCartInvalidViewHolder) {
            val item = dataList[position] as? CartInvalidItem
            item?.let {
                val _h = holder as XtCartInvalidViewHolder?

                _h!!.image?.let { img->

                    Glide.with(img).load(item.imageUrl).into(img)

                }
                _h.title?.text = StringUtils2.nullToEmpty(item.title)
                _h.subTitle?.text = StringUtils2.nullToEmpty(item.flagInfo)
                _h.price?.text = SpanUtils.with(_h.price)
                    .append(getStringById(R.string.rmb))
                    .setFontSize(12, true)
                    .append(StringUtils2.nullToEmpty(item.price))
                    .setFontSize(18, true)
                    .create()

                // The invalid row's delete button passes the item first, in a different argument
                // order from the goods-row listeners.
                _h.delButton?.setOnClickListener(
                    CartItemClickListener(
                        item,
                        this,
                        holder,
                        position
                    )
                )

            }
        }
    }

    /**
     * Only redraws the row at position; itemBean is not read, so the bean in the list must already
     * hold its new values before this is called.
     */
    fun refreshItem( position: Int, itemBean: CartChildGoodsBean) {
        (this as XtCartAdapter).run {
            this.notifyItemChanged(position)
        }
    }

    fun setListener(listener: CartItemListener) {
        this.listener = listener
    }

    interface CartItemListener {
        fun onInvalidItemClick(position: Int, invalid: CartInvalidItem)
        fun onChildItemClick(position: Int, bean: CartChildGoodsBean)

        /**
         * Carries parent and child positions separately so a listener can locate the goods item
         * within its store.
         */
        fun onChildItemChange(parentPosition: Int, childPosition: Int, bean: CartChildGoodsBean)
    }
}
