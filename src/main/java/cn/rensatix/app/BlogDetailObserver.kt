package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/** Fills the post editor from an existing post: cover, topic, category and repost switch. */
class BlogDetailObserver(private val activity: PostBlogActivity) : Observer<Resource2<GoodStuffDetailModel>> {
    override fun onChanged(wd: Resource2<GoodStuffDetailModel>?) {
        if (wd !is Resource2.Success) return
        val detail = wd.data
        activity.coverUrl = detail.article.coverImage
        detail.topic?.let { activity.labelId = it.id }
        detail.cate?.let { activity.cateId = it.id }
        activity.blogType = detail.article.type
    }
}
