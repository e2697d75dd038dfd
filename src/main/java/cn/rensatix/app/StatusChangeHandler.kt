/*
 * Turns a tap on one of my posts into a single action. When both flags are true, open wins over
 * edit. When neither is set, the id goes to the fragment's delete confirmation. A fragment without
 * a context, a null item or a null id ends the call.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity
import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment
import cn.cymenia.app.navigation.circle.goodStuff.BloggerVideoActivity
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

/** A row of my posts: open it (published), edit it, or ask to delete it. */
class StatusChangeHandler(private val fragment: BlogSummarySubListFragment) : (GeneralGoodStuffBean?, Boolean, Boolean) -> Unit {
    override fun invoke(item: GeneralGoodStuffBean?, open: Boolean, edit: Boolean) {
        val context = fragment.context ?: return
        val id = item?.id ?: return
        when {
            // cateType 2 goes to the video page; any other type, null included, goes to the
            // article detail.
            open -> if (item.cateType == 2) BloggerVideoActivity.start(context, id, true) else BlogDetailActivity.start(context, id)
            edit -> WriteActivity.launch(context, item.cateType ?: WriteActivity.MODE_IMAGE, id)
            else -> fragment.showDeleteConfirm(id)
        }
    }
}
