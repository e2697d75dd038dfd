/*
 * Once permission is granted, saves the single image URL to the album through the web activity's
 * image view model; a denial shows a toast.
 */
package cn.rensatix.app

import cn.cymenia.app.webview.CommonWebActivity

class CommonWebPermissionCallback(activity: CommonWebActivity, url: String) :
    PermissionCallback {
    val url: String
    val web: CommonWebActivity

    override fun onPermissionGranted() {
        web.mImageVM.saveImagesToAlbum(listOf(url))
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }

    init {
        web = activity
        this.url = url
    }
}
