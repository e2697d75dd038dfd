/*
 * Mutable draft payload for a blog post. Forwarding defaults to on and cateType defaults to 1.
 */
package cn.cymenia.domin.improve.request

import androidx.annotation.Keep

@Keep
class SaveBlogAsDraftReq {
    var articleContent: String? = null
    var articleImgId: String? = null
    var forwardStatus: Boolean = true
    var cateId: Long? = null
    /**
     * Goods linked to the post, each given as a BlogGoodsItem.
     */
    var contentGoodsViews: List<BlogGoodsItem>? = null
    var coverImg: String? = null
    var id: Long? = null
    var labelId: Long? = null
    var title: String? = null
    var videoUrl: String? = null
    var cateType: Int = 1
}
