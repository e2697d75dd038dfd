package cn.rensatix.app

import android.graphics.drawable.Drawable
import cn.cymenia.app.features.launch.SplashActivity
import com.bumptech.glide.load.DataSource as ImageDataSource
import com.bumptech.glide.load.engine.GlideException as ImageLoadException
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import com.bumptech.glide.request.target.Target as ImageTarget

class SplashAdListener(
        private val host: SplashViewModelProvider
) : ImageRequestListener<Drawable> {

    override fun onLoadFailed(e: ImageLoadException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.log("广告页加载失败$e")
        // A failed ad load moves on to the next screen at once instead of waiting for a countdown.
        SplashActivity.callJumpToNext(host.activity)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        // The countdown starts only once the ad image is ready.
        SplashActivity.callStartCountDown(host.activity)
        return false
    }

}
