/*
 * Turns an image URL into a local file path. Glide downloads the image to a file, and the decoded
 * bitmap is saved again as PNG or JPEG at a path from createImagePath. That path is then returned.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils

object GlideImageSaver : Mapper<String, String> {
    override fun apply(url: String): String {
        val future = Glide.with(XTWJApplication.getProcessAppContext()).asFile().load(url).submit()
        // get() blocks until Glide finishes the download and throws if it fails, so apply has to
        // run off the main thread.
        val file = future.get()
        val bitmap = BitmapFactory.decodeFile(file.path)
        val type = ImageUtils.getImageType(file)
        // Only a detected JPEG keeps its format; PNG and every other detected type are written out
        // as PNG.
        val format = when (type.value) {
            "PNG" -> Bitmap.CompressFormat.PNG
            "JPEG" -> Bitmap.CompressFormat.JPEG
            else -> Bitmap.CompressFormat.PNG
        }
        val path = createImagePath(type.value)
        ImageUtils.save(bitmap, path, format)
        return path

    }

}
