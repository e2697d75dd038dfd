/*
 * A click handler whose share request through the fragment is fixed to QQ.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareMediaClickListener(
    private val fragment: ShareFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestStoragePermissionAndShare(SHARE_MEDIA.QQ)
    }
}
