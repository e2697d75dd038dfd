package cn.cymenia.domin.bean.goods

/**
 * 品牌首页首部的主题品牌
 */
data class BrandSubBean(
    val brandId: String?,       //主题品牌id
    val tbBrandName: String?,   //品牌名称
    val insideLogo: String?,    //国内品牌logo
    val brandLogo: String?      //外国品牌logo
)
