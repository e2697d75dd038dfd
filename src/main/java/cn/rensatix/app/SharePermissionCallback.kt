/*
 * Handles the permission result before sharing: a grant posts a JsCallbackEvent and dispatches on
 * the share type to one of four share methods, and a denial logs the denied list and shows a
 * toast.
 */
package cn.rensatix.app

import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus

/**
 * 请求权限返回的回调
 */
class SharePermissionCallback(private val fragment: ShareFragment, private val shareMedia: SHARE_MEDIA):
    PermissionCallback {

    override fun onPermissionGranted() {
        EventBus.getDefault().post(JsCallbackEvent())
        // An unmatched or null share type, or a null shareBean, leaves the share unsent, though
        // the event is already posted.
        when(fragment.shareBean?.shareType) {
            "stlink" -> {
                fragment.shareWebLink(shareMedia, fragment.shareListener)
            }
            "stlb" -> {
                fragment.shareImage(shareMedia, fragment.shareListener)
            }
            "stsi" -> {
                fragment.shareMediaOnPlatform(shareMedia, fragment.shareListener)
            }
            "stkon" ->{
                fragment.shareTextInternal(shareMedia, fragment.shareListener)
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        Logger.d("onPermissionDenied-->$deniedPermissions")
        showToast(fragment.resources.getString(R.string.request_permission_to_continue))
    }
}
