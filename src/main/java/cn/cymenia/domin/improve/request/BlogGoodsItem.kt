/*
 * Names one goods item by id and platform, both optional.
 */
package cn.cymenia.domin.improve.request

import androidx.annotation.Keep

@Keep
class BlogGoodsItem(
    var goodsId: Long? = null,
    var platform: String? = null
)
