/*
 * Fills the blogger homepage when the profile request succeeds. It loads the avatar, copies the
 * blogger's name and id into the activity and its request, and writes each profile count into its
 * view. It then sets the follow button according to the mode and asks the activity to load the
 * blogger's items. Results other than Success leave the screen unchanged.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.domin.bean.circle.BloggerBasicInfoBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import de.hdodenhof.circleimageview.CircleImageView

class BloggerHomepageObserver(private val activity: BloggerHomepageActivity) :
        Observer<Resource2<BloggerBasicInfoBean>> {

    override fun onChanged(wd: Resource2<BloggerBasicInfoBean>?) {
        // A null value also fails this check, so it is ignored like loading or error states.
        if (wd is Resource2.Success) {
            val bean = wd.data
            Glide.with(activity).load(bean.faceImg).into(activity.findViewById<CircleImageView>(R.id.bloggerAvatar))
            activity.bloggerName = safeText(bean.nickname)
            // A missing userId becomes -1, and the next line copies it into the request so later
            // loads query this blogger.
            activity.bloggerId = bean.userId ?: -1L
            activity.req.userId = activity.bloggerId
            activity.findViewById<TextView>(R.id.bloggerName).text = safeText(bean.nickname)
            activity.findViewById<TextView>(R.id.bloggerCode).text = String.format(
                    activity.getString(R.string.blogger_recommendation_code), safeText(bean.code))
            val gender = safeText(bean.gender)
            activity.findViewById<TextView>(R.id.bloggerGender).text = gender
            // Only an exact match with the girl gender string selects the female icon, and any
            // other text shows the male icon.
            if (TextUtils.equals(activity.getString(R.string.user_gender_girl), gender))
                activity.findViewById<ImageView>(R.id.bloggerGenderIcon).setImageResource(R.drawable.ic_gender_female)
            else activity.findViewById<ImageView>(R.id.bloggerGenderIcon).setImageResource(R.drawable.ic_gender_male)
            activity.findViewById<TextView>(R.id.bloggerFollowing).text = safeText(bean.followCount)
            activity.findViewById<TextView>(R.id.bloggerFollowers).text = safeText(bean.fanCount)
            activity.findViewById<TextView>(R.id.bloggerArticles).text = safeText(bean.articleCount)
            activity.findViewById<TextView>(R.id.bloggerLikes).text = safeText(bean.likeAndCollectCount)
            activity.findViewById<TextView>(R.id.bloggerCurrency).text = safeText(bean.currency)
            activity.findViewById<TextView>(R.id.bloggerVisitors).text = safeText(bean.visitorCount)

            // In homepageMode the follow button is hidden. Otherwise the toolbar menu is cleared
            // and the button reads followed only when followStatus is true, so null counts as not
            // followed.
            if (activity.homepageMode) {
                activity.findViewById<QMUIRoundButton>(R.id.followBlogger).hide()
            } else {
                activity.findViewById<Toolbar>(R.id.toolbar)?.menu?.clear()
                activity.findViewById<QMUIRoundButton>(R.id.followBlogger).show()
                activity.findViewById<QMUIRoundButton>(R.id.followBlogger).text = if (bean.followStatus == true)
                    activity.getString(R.string.blogger_followed)
                else activity.getString(R.string.to_following)
            }
            // This runs after req.userId is set, so the item load uses this blogger's id.
            activity.loadGoodStuff(true, false)
        }
    }

}
