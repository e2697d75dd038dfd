/*
 * Finishes a gallery save. It makes the file known to the media scanner, shows a toast saying
 * whether the save worked, and restores the save button.
 */
package cn.rensatix.app

import android.widget.ImageButton
import android.widget.ProgressBar

class GallerySaveRunnable(
   val host: ImageSaveTask,
   val path: String,
   val success: Boolean
) : Runnable {

   override fun run() {
      scanMediaFile(path)
      if (success) {
         showToast(host.item.activity.resources.getString(R.string.gallery_save_file_success))
      } else if (!success) {
         showToast(host.item.activity.resources.getString(R.string.gallery_save_file_failed))
      }

      // Both calls throw if the activity lacks either view. The progress bar is hidden before the
      // save button shows again.
      host.item.activity.findViewById<ProgressBar>(R.id.saveProgress)!!.hide()
      host.item.activity.findViewById<ImageButton>(R.id.saveToLocal)!!.show()

   }
}
