/*
 * Holds a replaceable list of AdvertisingBean banners in one mutable property.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.home.AdvertisingBean

class BannerListHolder(var banners: List<AdvertisingBean>)
