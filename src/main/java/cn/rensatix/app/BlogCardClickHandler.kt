/*
 * When invoked with the clicked view, this click handler for a blog card passes its bound bean to
 * the adapter's click listener, together with the fixed flags false and true.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogStatusAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import kotlin.jvm.internal.Lambda

class BlogCardClickHandler constructor(
    val adapter: BlogStatusAdapter,
    val bean: GeneralGoodStuffBean
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.clickListener(bean, false, true)
    }
}
