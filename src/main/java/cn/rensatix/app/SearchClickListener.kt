/*
 * Maps a tap on the dialog's Taobao or Pinduoduo button to a platform code and opens the results
 * for the dialog's text. Every tap closes the dialog, including taps on any other view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.entity.SearchIntentView
import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.widget.SearchDialogFragment

/** The search dialog's buttons: search the content on Taobao or Pinduoduo, or close. */
class SearchClickListener(private val fragment: SearchDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val platform = when (v?.id) {
            R.id.search_TaoBao -> "TB"
            R.id.search_Pdd -> "PD"
            else -> null
        }
        val context = fragment.context
        if (platform != null && context != null) {
            // Null content is sent as empty text.
            SearchResultActivity.start(context, SearchIntentView(platform, fragment.searchContent.orEmpty()))
        }
        fragment.dismiss()
    }
}
