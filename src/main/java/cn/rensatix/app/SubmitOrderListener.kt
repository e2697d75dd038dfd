package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

/** Places the cross-border order once the permissions it asks for are granted. */
class SubmitOrderListener(private val activity: ConfirmOrderActivity) : PermissionCallback {
    override fun onPermissionGranted() {
        activity.submitOrder()
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
