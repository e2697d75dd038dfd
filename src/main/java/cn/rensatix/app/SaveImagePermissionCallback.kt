/*
 * Saves a gallery image once permission is granted. It hides the save button, shows a progress bar
 * and runs an ImageSaveTask built from this callback on ThreadUtil. A denial only shows a toast
 * asking for the permission.
 */
package cn.rensatix.app

import android.widget.ImageButton
import android.widget.ProgressBar
import cn.cymenia.app.features.gallery.ImageGalleryActivity

class SaveImagePermissionCallback(val activity: ImageGalleryActivity, val imageUrl: String) : PermissionCallback {
    override fun onPermissionGranted() {
        activity.findViewById<ImageButton>(R.id.saveToLocal).invisible()
        activity.findViewById<ProgressBar>(R.id.saveProgress).show()
        ThreadUtil.execute(ImageSaveTask(this))
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToast(activity.getString(R.string.request_permission_to_continue))
    }
}
