/*
 * Loads the share image into a bitmap synchronously through Glide. On success, it posts a
 * follow-up action that carries this task and the bitmap. The get() call blocks until the load
 * finishes.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.graphics.Bitmap
import cn.cymenia.app.features.share.EmptyShareFragment
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class LoadShareBitmapTask(
    val fragment: EmptyShareFragment,
    val media: SHARE_MEDIA,
    val listener: UMShareListener
) : Function0<Unit> {

    override fun invoke() {
        loadBitmap()
    }

    private fun loadBitmap() {
        val bitmap: Bitmap? = try {
            Glide.with(fragment.attachedActivity)
                    .asBitmap()
                    .load(fragment.shareBean?.imageUrl)
                    .submit()
                    .get()
        } catch (e: Exception) {
            // Any load exception yields no bitmap, so nothing is posted.
            null
        }
        bitmap?.also {
            ThreadUtil.post(ShareBitmapAction2(this, it))
        }
    }

}
