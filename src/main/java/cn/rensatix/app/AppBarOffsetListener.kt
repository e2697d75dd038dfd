package cn.rensatix.app

import androidx.appcompat.widget.Toolbar
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import com.google.android.material.appbar.AppBarLayout

/** Shows the blogger's name as the toolbar title once the header has scrolled away. */
class AppBarOffsetListener(private val activity: BloggerHomepageActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = -verticalOffset >= appBarLayout.totalScrollRange
        activity.findViewById<Toolbar>(R.id.toolbar).title = if (collapsed) activity.bloggerName.orEmpty() else ""
    }
}
