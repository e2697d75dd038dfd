/*
 * When clicked, scrolls the home fragment's list back to the first item and hides the
 * scroll-to-top button.
 */
package cn.rensatix.app

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.home.HomeSubFragment

internal class ScrollToTopClickListener(val fragment: HomeSubFragment) :
    View.OnClickListener {
    /**
     * The fragment's view must contain R.id.recyclerView, or the cast throws. If the button is
     * missing, hiding it is skipped.
     */
    override fun onClick(view: View?) {
        (fragment.view?.findViewById<View>(R.id.recyclerView) as RecyclerView).scrollToPosition(0);
        (fragment.view?.findViewById<View>(R.id.scrollToTop) as ImageView?)?.let {
            ViewUtils.invisible(
                it
            )
        };
    }
}
