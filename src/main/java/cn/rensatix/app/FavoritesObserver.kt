/*
 * LiveData observer that waits for a Resource2.Success carrying a FavoritesStatusBean, then asks
 * CpsGoodsDetailActivity to redraw one favorites TextView with that status. Other Resource2 states
 * are ignored.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.domin.improve.bean.favorites.FavoritesStatusBean

internal class FavoritesObserver(@JvmField val activity: CpsGoodsDetailActivity, @JvmField val viewId: Int) : Observer<Resource2<FavoritesStatusBean>> {
    public override fun onChanged(t: Resource2<FavoritesStatusBean>?) {
        if (t is Resource2.Success) {
            val data: FavoritesStatusBean? = t.data
            // viewId picks which favorites button to update; other ids do nothing. bean may be
            // null.
            when (this.viewId) {
                // Each observer serves only the button picked by its constructor viewId, and it
                // looks up the matching view again on every change.
                me.jessyan.peach.shop.R.id.addToFavoritesCps -> this.activity.updateFavoriteView(activity.findViewById<TextView>(R.id.addToFavoritesCps), bean = data)
                me.jessyan.peach.shop.R.id.addToFavoritesPdd -> this.activity.updateFavoriteView(activity.findViewById<TextView>(R.id.addToFavoritesPdd), bean = data)
            }
        }
    }
}
