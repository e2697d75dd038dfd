/*
 * Shares a bitmap through Umeng's ShareAction on the host's platform, using the launcher icon as
 * the thumbnail and scale compression. It then hides the fragment's loading view.
 */
package cn.rensatix.app

import android.view.View
import android.graphics.Bitmap
import android.widget.ProgressBar
import cn.cymenia.app.features.share.ShareFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import kotlin.jvm.internal.Lambda

class ShareImageTask constructor(val host: ShareBitmapAction, val bitmap: Bitmap) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val image: UMImage =
            UMImage(host.fragment.attachedActivity, bitmap).apply {
                // The thumbnail comes from the launcher icon, not from the shared bitmap.
                setThumb(UMImage(host.fragment.attachedActivity, R.mipmap.ic_launcher));
                compressStyle = UMImage.CompressStyle.SCALE;
            };
        ShareAction(host.fragment.attachedActivity).setPlatform(host.platform)
            .withMedia(image).setCallback(host.umShareListener).share();
        // Because of the safe cast, nothing happens here if the fragment has no view or the view
        // is not a ProgressBar.
        val loadingView = host.fragment.view?.findViewById<View>(R.id.loadingView) as? ProgressBar;
        loadingView?.let { ViewUtils.gone(it) };
    }
}
