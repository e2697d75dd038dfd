package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

/** With the storage permission granted, saves the article as a draft. */
class WritePermissionCallback(private val activity: WriteActivity) : PermissionCallback {
    override fun onPermissionGranted() {
        activity.submitBlog(true)
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
