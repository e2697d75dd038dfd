/*
 * Supplies each advertising entry's picture, turned into a non-null string, as the image source
 * for the banner loader.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.home.AdvertisingBean

class AdvertisingPictureMapper : BannerImageLoader4<AdvertisingBean, String>() {
    override fun resolveSource(t: AdvertisingBean): String = StringUtils2.nonNull(t.picture)
}
