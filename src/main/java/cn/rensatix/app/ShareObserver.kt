/*
 * Passes successfully loaded share data to CreateShareActivity for rendering. Other states, and a
 * Success with null data, are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.domin.bean.goods.GoodsShareBean

class ShareObserver(private val activity: CreateShareActivity) : Observer<Resource<GoodsShareBean>> {
    override fun onChanged(state: Resource<GoodsShareBean>) {
        if (state is Resource.Success) activity.renderShareData(state.data ?: return)
    }
}
