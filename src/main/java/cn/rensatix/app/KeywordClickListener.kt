/*
 * Ties one keyword wrapper to a view, so a click hands that wrapper back to the adapter's onClick.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.search.GoodsSearchAdapter
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper

class KeywordClickListener(
    private val adapter: GoodsSearchAdapter,
    private val wrapper: KeySearchBeanWrapper
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onClick(wrapper)
    }
}
