/*
 * Banner click listener that ignores every click, whatever the position.
 */
package cn.rensatix.app

import com.youth.banner.listener.OnBannerListener

object NoOpBannerListener : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // ignore.
    }

}
