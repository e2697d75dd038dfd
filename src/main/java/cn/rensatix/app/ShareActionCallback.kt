/*
 * Runs a share once permission is granted, choosing the share call by the fragment's
 * shareBean.shareType. A denial logs the denied permissions and shows a toast asking for
 * permission.
 */
package cn.rensatix.app

import cn.cymenia.app.features.share.EmptyShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA

/** 分享操作 */
class ShareActionCallback(
    private val fragment: EmptyShareFragment,
    private val shareMedia: SHARE_MEDIA
) : PermissionCallback{
    override fun onPermissionGranted() {
        // A null shareBean or an unmatched type shares nothing.
        when (fragment.shareBean?.shareType) {
            "jsalink" -> {
                fragment.shareWebPage(shareMedia, fragment.shareListener)
            }
            "jsasharewxalets" -> {
                // Mini-program shares always go to WEIXIN, whatever shareMedia holds.
                fragment.shareMiniProgram(SHARE_MEDIA.WEIXIN, fragment.shareListener)
            }
            "jsaop" -> {
                fragment.shareToPlatform(shareMedia, fragment.shareListener)
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        Logger.d("onPermissionDenied-->" + deniedPermissions)
        showToast(fragment.resources.getString(R.string.request_permission_to_continue))
    }
}
