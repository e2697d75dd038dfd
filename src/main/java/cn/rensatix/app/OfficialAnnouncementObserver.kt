/*
 * A LiveData observer that opens the official announcement link in CommonWebActivity; a null value
 * or a null link does nothing.
 */
package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class OfficialAnnouncementObserver<in Y>(private val context: Context):Observer<HtmlLinkBean>{
    override fun onChanged(t: HtmlLinkBean?) {
       t?.officialAnnouncement?.let {
          CommonWebActivity.start(context, it)
       }
    }
}
