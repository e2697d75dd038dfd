package cn.rensatix.app

/** The goods detail banners' image loader: BannerImageLoader3 under the name they use. */
typealias BannerImageLoader6 = BannerImageLoader3
