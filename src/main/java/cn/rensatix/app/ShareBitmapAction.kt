/*
 * Loads the share bean's image as a bitmap with Glide. If the load succeeds, it runs a
 * ShareImageTask with this action and the bitmap through ThreadUtil. Because invoke waits on the
 * load, it must run off the main thread.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.concurrent.Future

class ShareBitmapAction(
    internal val fragment: ShareFragment,
    val platform: SHARE_MEDIA?,
    val umShareListener: UMShareListener?
) : () -> Unit {
    override fun invoke() {
        val future: Future<Bitmap> = Glide.with(fragment.attachedActivity).asBitmap()
            .load(fragment.shareBean?.imageUrl).submit()
        // Blocks the calling thread until the load ends; a failed load gives null.
        val resource = try {
            future.get()
        } catch (e: Exception) {
            null
        }
        // No share task starts when the image failed to load.
        if (resource != null) {
            ThreadUtil.execute(ShareImageTask(this, resource))
        }
    }
}
