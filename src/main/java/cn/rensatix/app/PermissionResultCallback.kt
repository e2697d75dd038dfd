package cn.rensatix.app

/** With the storage permission granted, opens the several-images share sheet for the material item. */
class PermissionResultCallback(private val listener: BottomSheetClickListener) : PermissionCallback {
    override fun onPermissionGranted() {
        val activity = listener.activity
        activity.shareSheet = ShareImagesDialog(activity, activity.wrapper).apply {
            images = listener.item.picList?.filter { it.picOrVideoType == 1 } ?: emptyList()
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
