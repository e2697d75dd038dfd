/*
 * Fills the brand shop screen from a goods result: Success sets the header texts, shop id, shop
 * link visibility and logo, then appends the goods to the activity list; any other state,
 * including null, resets the list to a single idle item.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.brand.BrandShopNewActivity
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class BrandShopObserver(
    val activity: BrandShopNewActivity,
) : Observer<Resource2<BrandGoodsBean>?> {
    override fun onChanged(result: Resource2<BrandGoodsBean>?) {
        if (result is Resource2.Success) {
            val it: BrandGoodsBean = result.data
            activity.findViewById<TextView>(R.id.brandName).text = it.tbBrandName.nullToEmpty()
            // A missing store id becomes -1, so the check below hides the shop link.
            activity.shopId = it.storeId ?: -1L
            activity.findViewById<TextView>(R.id.goToBrandShop).visibility =
                if (activity.shopId > 0L) View.VISIBLE else View.GONE
            Glide.with(activity).load(it.insideLogo).override(Int.MIN_VALUE, Int.MIN_VALUE)
                .into(activity.findViewById<ImageView>(R.id.iv_brand))
            activity.findViewById<TextView>(R.id.tv_shop_name).text = it.tbBrandName
            activity.findViewById<TextView>(R.id.tv_shop_derc).text = it.introduce
            val items = it.items
            if (items != null) {
                // Items are appended, not replaced, so entries already in the list stay.
                activity.list.addAll(items)
                activity.adapter.notifyDataSetChanged()
            }
        } else {
            activity.list.clear()
            activity.list.add(LoadState.Idle)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
