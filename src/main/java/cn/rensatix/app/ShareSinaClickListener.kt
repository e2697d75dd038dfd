/*
 * Starts sharing to the SINA target once storage permission has been requested.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareSinaClickListener(
    val fragment: ShareFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requestStoragePermissionAndShare(
            SHARE_MEDIA.SINA
        )
    }
}
