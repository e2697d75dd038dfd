/*
 * Callback that forwards each non-null detail resource to the activity's bindDetail and ignores
 * null updates.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel

internal class BlogDetailUpdater(
    private val activity: BlogDetailActivity
) : Function1<Resource2<GoodStuffDetailModel>?, Unit> {

    override fun invoke(wd: Resource2<GoodStuffDetailModel>?) {
        wd?.let { activity.bindDetail(it) }
    }
}
