package cn.rensatix.app

/** The mall banner's image loader: BannerImageLoader3 under the name the mall uses. */
typealias BannerImageLoader5 = BannerImageLoader3
