/*
 * Click callback typed as a function of View: invoking it with any view passes the stored model to
 * the adapter's clickListener and ignores the view itself.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.circle.goodStuff.BlogModel
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailContentAdapter

class BlogItemClickHandler(
    @JvmField val adapter: BlogDetailContentAdapter,
    @JvmField val model: BlogModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        onClick(view)
    }
    fun onClick(view: View) {
        adapter.clickListener(model)
    }
}
