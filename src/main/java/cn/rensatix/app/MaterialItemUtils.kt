/*
 * Classifies material items by numeric type codes, treating a null picType as text and a missing
 * first picture as an image.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.circle.MaterialItem

object MaterialItemUtils {

    const val TYPE_IMAGE = 1

    const val TYPE_VIDEO = 2

    /**
     * 是否为纯文本类型
     */
    fun isTextType(data: MaterialItem): Boolean {
        return (data.picType ?: 0) == 0
    }

    /**
     * 是否为视频类型
     */
    fun isVideo(data: MaterialItem): Boolean {
        // Only the first entry's type decides the result.
        return (data.picList?.firstOrNull()?.picOrVideoType ?: TYPE_IMAGE) == TYPE_VIDEO
    }

}
