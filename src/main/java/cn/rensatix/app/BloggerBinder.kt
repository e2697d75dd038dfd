/*
 * Fills a blogger header from each BloggerModel the RxJava Consumer accepts: it sets the nickname,
 * a formatted follower count and an avatar that Glide loads circle-cropped.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.widget.TextView
import cn.cymenia.app.navigation.circle.goodStuff.BlogHolderActivity
import cn.cymenia.app.navigation.circle.goodStuff.BloggerModel
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.functions.Consumer

class BloggerBinder(
    @JvmField val activity: BlogHolderActivity,
    @JvmField val nameView: TextView,
    @JvmField val countView: TextView,
    @JvmField val avatarView: CircleImageView
) : Consumer<BloggerModel> {
    override fun accept(it: BloggerModel) {
        nameView.text = it.nikeName
        // The blog_follower_count resource is a format pattern, and followerCount is its only
        // argument.
        val text = String.format(activity.getString(R.string.blog_follower_count), it.followerCount)
        countView.text = text
        Glide.with(activity).load(it.avatar)
            .circleCrop()
            .into(avatarView)
    }
}
