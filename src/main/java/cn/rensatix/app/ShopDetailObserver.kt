/*
 * Fills the shop header of the detail screen when the resource code is 0: name, follow count, logo
 * and followed state; any other code or a null resource changes nothing.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.ShopDetailActivity
import cn.cymenia.app.widget.CheckableImageButton
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean

class ShopDetailObserver(
    val activity: ShopDetailActivity,
) : Observer<Resource<XtShopDetailBean>?> {
    override fun onChanged(resource: Resource<XtShopDetailBean>?) {
        val data = resource?.data
        // A null resource makes the code null, so no branch runs.
        when (resource?.code) {
            0 -> {
                // Each view lookup is null-safe, so a missing view is skipped instead of failing.
                activity.findViewById<TextView>(R.id.shopName)?.text = data?.name.nullToEmpty()
                activity.findViewById<TextView>(R.id.shopFollowNum)?.text =
                    data?.followNum.nullToEmpty()
                activity.findViewById<ImageView>(R.id.shopIcon)
                    ?.let {
                        Glide.with(it).load(data?.logo.nullToEmpty()).into(it)
                    }
                activity.findViewById<CheckableImageButton>(R.id.shopFollowed)
                    ?.isChecked = data?.follow ?: false
            }
        }
    }
}
