package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/**
 * Hands the repost result, which may be null, to BlogDetailActivity.doReposts.
 */
class BlogRepostsFunction(val activity: BlogDetailActivity) : (HttpResult<GeneralStateWrapper>?) -> Unit {

    override fun invoke(p1: HttpResult<GeneralStateWrapper>?) {
        BlogDetailActivity.doReposts(activity, p1)

    }
}
