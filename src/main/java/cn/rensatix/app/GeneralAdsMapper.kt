/*
 * Banner mapper for ads that takes each image from imageUrl and draws square corners.
 */
package cn.rensatix.app

import cn.cymenia.domin.improve.bean.GeneralAdsBean

// 取广告的图片地址
class GeneralAdsMapper : BannerImageLoader4<GeneralAdsBean, String>() {
    /**
     * A null imageUrl becomes the text "null".
     */
    override fun resolveSource(src: GeneralAdsBean): String = "${src.imageUrl}"
    override val isRoundedCorner: Boolean = false
}
