/*
 * Routes a permission result: a grant uploads the held images, a denial shows a toast and closes
 * the helper.
 */
package cn.rensatix.app

/**
 * 权限回调
 */
class CirclePermissionCallback(private val fragment: CirclePermissionCallback2,
                               private val imagesData: List<String>): PermissionCallback {

    override fun onPermissionGranted() {
        fragment.fragment.uploadImages(imagesData)
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
        // Nothing is dismissed when helper is null.
        fragment.fragment.helper?.dismiss()
    }

}
