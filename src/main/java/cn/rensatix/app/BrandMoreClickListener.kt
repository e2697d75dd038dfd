/*
 * Forwards a click on a brand row's "more" control to the binder's listener, passing the
 * brand_more id, this bean and a null extra argument.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.brand.adapter.HomeGoodsViewBinder
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class BrandMoreClickListener(val binder: HomeGoodsViewBinder, val bean: BrandGoodsBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        binder.listener?.onMoreClick(R.id.brand_more, bean, null)
    }
}
