/*
 * Observes a blogger state resource and, only when it reports success, asks the homepage activity
 * to reload its good-stuff list with flags true and false; loading and error states are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

class BloggerStateObserver(val activity: BloggerHomepageActivity) : Observer<Resource2<GeneralStateWrapper>> {
    override fun onChanged(wd: Resource2<GeneralStateWrapper>) {
        if (wd is Resource2.Success) {
            val stateWrapper = (wd as Resource2.Success<GeneralStateWrapper>).data
            activity.loadGoodStuff(true, false)
        }
    }

}
