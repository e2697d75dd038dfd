/*
 * Downloads an image through Glide on the calling thread and saves it again as JPEG or PNG at a
 * new path. It then hands the path and the result to the activity's UI thread.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils
import java.io.File

class ImageSaveTask(internal val item: SaveImagePermissionCallback) : () -> Unit {
    override fun invoke() {
        saveImage()
    }

    private fun saveImage() {
        val downloadTask = Glide.with(XTWJApplication.instance).asFile().load(item.imageUrl).submit()
        // get() blocks until the download finishes and throws if it fails, so invoke must not run
        // on the main thread.
        val file: File = downloadTask.get()
        val bitmap = BitmapFactory.decodeFile(file.path)
        val imageType: ImageUtils.ImageType = ImageUtils.getImageType(file)
        val format: Bitmap.CompressFormat
        // JPEG images stay JPEG. Every other detected type is saved as PNG.
        when (imageType.value) {
            "JPEG" -> format = Bitmap.CompressFormat.JPEG
            else -> format = Bitmap.CompressFormat.PNG
        }
        val path=createImagePath(imageType.value)
        val success = ImageUtils.save(bitmap, path, format)
        item.activity.runOnUiThread(GallerySaveRunnable(this,path,success))
    }
}
