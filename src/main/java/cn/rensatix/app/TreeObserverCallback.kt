package cn.rensatix.app

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.launch.HomeNewbieGuidActivity
import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Waits for the home feed's first section to be laid out, then starts the newbie guide with its height in dp.
 */
class TreeObserverCallback(
    private val fragment: HomeSubMainFragment,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val first = fragment.view?.findViewById<RecyclerView>(R.id.homeRecyclerView)?.getChildAt(0) ?: return
        val rvfih = (first.height / first.resources.displayMetrics.density + 0.5f).toInt()
        // The guide needs the filled section (200 dp or more); earlier layouts are waited out.
        val pending = LoginManager.getInstance().shouldShowGuide()
        if (rvfih < 200 && pending) {
            return
        }
        (if (observer.isAlive) observer else first.viewTreeObserver).removeOnGlobalLayoutListener(this)
        if (pending) {
            fragment.context?.let { HomeNewbieGuidActivity.start(it, rvfih) }
        }
    }
}
