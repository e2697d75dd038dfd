/*
 * Forwards a click on one goods view to the adapter's item listener with the bound goods bean;
 * nothing happens when no listener is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.adapter.FindGoodsGoodAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class FindGoodsItemClickListener(private val adapter: FindGoodsGoodAdapter, private val bean: GeneralGoodsBean) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(bean, v)
    }
}
