/*
 * On grant, uploadImages receives only the String entries of the untyped list; on denial, a toast
 * is shown and any open share sheet is dismissed.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.CircleContentListActivity

class PermissionCallback3(
    @JvmField val owner: ActivityWrapper,
    @JvmField val permissionList: List<*>
) : PermissionCallback {
    override fun onPermissionGranted() {
        owner.activity.uploadImages(permissionList.filterIsInstance<String>())
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
        owner.activity.shareSheet?.dismiss()
    }
}
