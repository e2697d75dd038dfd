/*
 * A popup menu handler that opens the write screen with 1 for an article post or 2 for a video
 * post.
 */
package cn.rensatix.app

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

class PostTypeMenuListener internal constructor(val context: Context) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.postArticleBlog -> WriteActivity.launch(context, 1);
            R.id.postVideoBlog -> WriteActivity.launch(context, 2);
            else -> return false;
        }
        // Returning true marks the click as handled. Any other item returns false, so other code
        // can handle it.
        return true;
    }
}
