/*
 * Callable object usable as a (Resource2<GeneralStateWrapper>) -> Unit callback, bound to one
 * BlogDetailActivity for its whole lifetime.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/**
 * Hands the repost result to BlogDetailActivity.updateRepostState.
 */
class BlogRepostsFunction(val activity: BlogDetailActivity) : (Resource2<GeneralStateWrapper>) -> Unit {

    override fun invoke(p1: Resource2<GeneralStateWrapper>) {
        activity.updateRepostState(p1)

    }
}
