/*
 * Handles toolbar menu clicks on the blogger homepage by opening the write screen with mode 1 for
 * an article post or mode 2 for a video post.
 */
package cn.rensatix.app

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

class BloggerMenuItemClickListener(private val activity: BloggerHomepageActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the click as handled; any other item id returns false, so it is
        // reported as not handled.
        return when (item.itemId) {
            R.id.postArticleBlog -> {
                WriteActivity.launch(activity, 1)
                true
            }
            R.id.postVideoBlog -> {
                WriteActivity.launch(activity, 2)
                true
            }
            else -> false
        }
    }

}
