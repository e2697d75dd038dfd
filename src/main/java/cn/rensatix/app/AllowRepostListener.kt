package cn.rensatix.app

import android.widget.CompoundButton
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/** Keeps the post's "allow repost" switch in the activity. */
class AllowRepostListener(private val activity: PostBlogActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.allowRepost = isChecked
    }
}
