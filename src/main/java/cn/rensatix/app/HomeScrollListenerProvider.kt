/*
 * Builds a scroll listener for the home fragment. It hides the floating activity view while the
 * list is dragged or settling and shows it again once scrolling stops. It toggles only when
 * floatActVisible shows the state differs. When scrolling stops it also decides whether to show
 * the scroll-to-top image.
 */
package cn.rensatix.app

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.HomeSubMainFragment
import com.alibaba.android.vlayout.VirtualLayoutManager

val HomeSubMainFragment.scrollListenerProvider: () -> RecyclerView.OnScrollListener
    get() = {
        object :RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (floatActVisible) updateFloatAct(false)
                } else {
                    val lm = recyclerView.layoutManager as VirtualLayoutManager
                    // The cast requires a VirtualLayoutManager; with first visible position 6 the
                    // button shows, while at 5 or below it hides.
                    if (lm.findFirstVisibleItemPosition() > 5) {
                        view?.findViewById<ImageView>(R.id.scrollToTop)?.show()
                    } else {
                        view?.findViewById<ImageView>(R.id.scrollToTop)?.hide()
                    }
                    if (!floatActVisible) updateFloatAct(true)
                }
            }
        }
}
