/*
 * Any click asks the share fragment to run requestStoragePermissionAndShare for QZONE; the clicked
 * view is ignored.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA

class QzoneShareClickListener(private val fragment: ShareFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestStoragePermissionAndShare(SHARE_MEDIA.QZONE)
    }
}
