package cn.cymenia.domin.improve.bean

/**
 * 首页背景图片和顶部图片
 * */
data class HomeBackgroundImage (
    val androidTop:String?,
    val iconBack:String?
)
