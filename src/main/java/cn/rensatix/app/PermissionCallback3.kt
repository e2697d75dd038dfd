package cn.rensatix.app

import cn.cymenia.app.navigation.circle.CircleContentListActivity

class PermissionCallback3(
    @JvmField val owner: ActivityWrapper,
    @JvmField val permissionList: List<*>
) : PermissionCallback {
    override fun onGranted() {
        CircleContentListActivity.uploadImagesFor(owner.activity, permissionList)
    }

    override fun onDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
        // When permission is denied, the share sheet is closed if one exists.
        CircleContentListActivity.getShareSheet(owner.activity)?.dismiss()
    }
}
