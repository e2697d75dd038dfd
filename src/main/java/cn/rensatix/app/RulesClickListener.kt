package cn.rensatix.app

import android.text.style.ClickableSpan
import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/** The community-rules link in the post editor's statement: shows the rules in a dialog. */
class RulesClickListener(private val activity: PostBlogActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(R.string.community_rules)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
