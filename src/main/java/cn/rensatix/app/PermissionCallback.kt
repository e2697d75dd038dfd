package cn.rensatix.app

/** The answer to a runtime permission request. */
interface PermissionCallback {
    fun onPermissionGranted()

    fun onPermissionDenied(deniedPermissions: List<String>)
}
