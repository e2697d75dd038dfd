/*
 * Passes a click on an item view to the adapter's listener along with the bound goods bean, and
 * does nothing when no listener is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.FindGoodsMinePerfectAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class FindGoodsMineClickListener(val adapter: FindGoodsMinePerfectAdapter,
                                 val bean: GeneralGoodsBean) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onItemClick(bean, v)
    }

}
