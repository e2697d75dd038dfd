/*
 * Forwards a view click to the adapter's add-image listener; nothing happens when no listener is
 * set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.AddImageAdapter

class AddImageClickHandler(val adapter: AddImageAdapter) : Function1<View, Unit> {
    override fun invoke(v: View) {
        adapter.listener?.onAddImage()
    }
}
