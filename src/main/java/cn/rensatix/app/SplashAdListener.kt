/*
 * Glide listener for the splash ad image. A failed load logs the error and moves on from the
 * splash screen, while a ready image starts the countdown.
 */
package cn.rensatix.app

import android.graphics.drawable.Drawable
import cn.cymenia.app.features.launch.SplashActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
class SplashAdListener(
        private val host: SplashViewModelProvider
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.log("广告页加载失败$e")
        SplashActivity.callJumpToNext(host.activity)
        // Returning false, here and below, lets Glide still pass the failure or resource on to its
        // target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        SplashActivity.callStartCountDown(host.activity)
        return false
    }

}
