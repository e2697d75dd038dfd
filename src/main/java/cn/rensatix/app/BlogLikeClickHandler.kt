/*
 * Adapts a blog status adapter's click listener into a (View) -> Unit lambda bound to one bean.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogStatusAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/**
 * 点击时回调适配器的监听
 */
class BlogLikeClickHandler(private val adapter: BlogStatusAdapter,
                           private val bean: GeneralGoodStuffBean
): (View) -> Unit {

    override fun invoke(view: View) {
        // The clicked view is ignored; only the bound bean is passed.
        adapter.clickListener(bean, true, false)
    }


}
