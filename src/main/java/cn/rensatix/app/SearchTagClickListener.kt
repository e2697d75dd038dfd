/*
 * Handles taps on search tags by the type of the view's tag. A search record searches its value,
 * and a hot search either searches its title text or, when it has a point, opens that jump target.
 * Other tags are ignored.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.search.SearchActivity
import cn.cymenia.domin.bean.search.HotSearchBean
import cn.cymenia.domin.bean.search.UserSearchRecordBean

class SearchTagClickListener(private val owner: ChipClickListenerFactory) : View.OnClickListener {

    override fun onClick(v: View) {
        when (val tag = v.tag) {
            is UserSearchRecordBean -> {
                owner.activity.performSearch(tag.recordValue)
            }

            is HotSearchBean -> {
                if (tag.point == null) {
                    owner.activity.performSearch(StringUtils2.toText(tag.title))
                } else {
                    val point = tag.point
                    if (point != null) {
                        NavigationHelper.openJump(owner.activity, point)
                    }
                }
            }
        }
    }
}
