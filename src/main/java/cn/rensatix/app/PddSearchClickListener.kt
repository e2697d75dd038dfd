package cn.rensatix.app

import android.view.View
import cn.cymenia.app.entity.SearchIntentView
import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.navigation.MainActivity
import com.blankj.utilcode.util.ActivityUtils

/** Opens the Pinduoduo search results for the clipboard keyword and closes the search dialog. */
class PddSearchClickListener(private val activity: MainActivity, private val keyword: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Starts from the top activity, which may not be the stored one.
        SearchResultActivity.start(
            ActivityUtils.getTopActivity(),
            SearchIntentView("PD", keyword)
        )
        activity.searchDialog?.dismiss()
        // Cleared after dismissing so the activity no longer holds this dialog.
        activity.searchDialog = null
    }
}
