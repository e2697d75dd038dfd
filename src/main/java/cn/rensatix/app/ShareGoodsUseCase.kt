/*
 * Fetches goods share data by handing the request straight to the goods repository and returning
 * its response stream. The companion constants name the goods type and share type codes.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.GoodsShareBean
import io.reactivex.Observable

/**
 * @description 获取商品分享数据
 */
@Deprecated("This class is no longer being maintained.")
class ShareGoodsUseCase(private val goodsRepository: GoodsRepository) :
    UseCase<ShareGoodsUseCase.ShareRequest, ObjectResponse<GoodsShareBean>>() {

    override fun execute(request: ShareRequest): Observable<ObjectResponse<GoodsShareBean>> {
        return  goodsRepository.goodsShare(request)
    }

    /**
     * All three fields are nullable vars, and nothing here checks them before the repository call.
     */
    data class ShareRequest(
        var shareId: Long?,
        var goodsType: Int?,       // 商品类型
        var shareType: Int?  // 分享类型
    ) : EmptyRequest()

    /**
     * Goods types start at 0 for TYPE_NONE, while share types start at 1.
     */
    companion object {
        // 商品类型
        const val TYPE_NONE = 0
        const val TYPE_PRODUCT = 1
        const val TYPE_ORDER = 2
        const val TYPE_SHOP = 3
        const val TYPE_GROUP = 4
        const val TYPE_COUPON = 5

        // 分享类型
        const val SHARE_TYPE_LINK = 1
        const val SHARE_TYPE_POSTER = 2
        const val SHARE_TYPE_IMAGE = 3

    }

}
