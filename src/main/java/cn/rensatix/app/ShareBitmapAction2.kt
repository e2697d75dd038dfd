/*
 * Shares a bitmap through the Umeng social SDK: the bitmap is wrapped as a scale-compressed image
 * with the launcher icon as thumbnail, then sent to the chosen platform with the task's callback.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage

class ShareBitmapAction2(
    val params: LoadShareBitmapTask,
    val bitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        UMImage(params.fragment.attachedActivity, bitmap).apply {
            setThumb(UMImage(params.fragment.attachedActivity, R.mipmap.ic_launcher))
            compressStyle = UMImage.CompressStyle.SCALE//大小压缩
        }.let {
            ShareAction(params.fragment.attachedActivity)
                .setPlatform(params.media)
                .withMedia(it)
                .setCallback(params.listener)
                .share()
        }
    }
}
