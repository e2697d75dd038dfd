/*
 * Forwards each Resource2<Boolean>, including null, to the activity's doPost.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/**
 * 发布博客
 */
class PostBlogFunction(private val activity: PostBlogActivity) : (Resource2<Boolean>?) -> Unit {
    override fun invoke(p1: Resource2<Boolean>?) {
        activity.doPost(p1)
    }
}
