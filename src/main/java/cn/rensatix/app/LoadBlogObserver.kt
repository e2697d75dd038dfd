/*
 * Passes each post-detail result straight to the editor, without checking it, and the editor
 * decides how to show it.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

/** Shows the post being edited in the editor. */
class LoadBlogObserver(private val activity: WriteActivity) : Observer<Resource2<GoodStuffDetailModel>> {
    override fun onChanged(wd: Resource2<GoodStuffDetailModel>?) {
        activity.showBlogDetail(wd)
    }
}
