package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.app.navigation.circle.goodStuff.BlogModel

/** The post's dislike toggle: sends it and shows the new state. */
class BlogContentClickHandler(private val activity: BlogDetailActivity) : (BlogModel) -> Unit {
    override fun invoke(model: BlogModel) {
        activity.blogManagerViewModel.addBlog2Disliked(model.id).observe(activity) { activity.updateDislikeState(it) }
    }
}
