/*
 * Click handler that opens search results on whatever activity is on top, not necessarily the
 * given one, using source "TB" and the keyword. It then dismisses the main activity's search
 * dialog and nulls the field.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.entity.SearchIntentView
import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.navigation.MainActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * 点击后以该关键字打开搜索结果页，并关闭搜索弹窗
 */
class SearchClickListener2(
    @JvmField val activity: MainActivity,
    @JvmField val searchKeyword: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SearchResultActivity.start(
            ActivityUtils.getTopActivity(),
            SearchIntentView("TB", searchKeyword)
        )
        activity.searchDialog?.dismiss()
        activity.searchDialog = null
    }
}
