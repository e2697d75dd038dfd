package cn.rensatix.app

/** Runs the action once every permission is granted; a denial does nothing. */
class PermissionActionWrapper(private val action: () -> Unit) : PermissionCallback {
    override fun onPermissionGranted() = action()

    override fun onPermissionDenied(deniedPermissions: List<String>) {}
}
