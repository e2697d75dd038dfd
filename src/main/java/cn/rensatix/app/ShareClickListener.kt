/*
 * Click handler asking the share fragment to obtain storage permission and then share with the
 * WEIXIN media target.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareClickListener(val fragment: ShareFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requestStoragePermissionAndShare(SHARE_MEDIA.WEIXIN)
    }
}
