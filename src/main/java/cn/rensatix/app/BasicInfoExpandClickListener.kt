package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.detail.xt.MultitypeBasicInfoVB

class BasicInfoExpandClickListener(
    @JvmField val holder: MultitypeBasicInfoVB
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is forwarded to the binder's favoriteClickListener; nothing else happens
        // here.
        holder.favoriteClickListener()
    }
}
