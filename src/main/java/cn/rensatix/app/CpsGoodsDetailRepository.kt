/*
 * Answers both goods-detail request types by forwarding them to BrandService, and is shared as one
 * lazily created instance. The request carrying a platform goes to fetchCpsGoodsDetail, and the
 * id-only one goes to fetchCpsGoodsDetailById. Both return the service's Observable unchanged.
 */
package cn.rensatix.app

import cn.rensatix.app.CpsGoodsDetailUseCase.CpsGoodsDetailRequest
import cn.rensatix.app.CpsGoodsDetailUseCase2.CpsDetailRequest
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import io.reactivex.Observable

class CpsGoodsDetailRepository(
    private val api: BrandService,
) : GoodsDetailSource {

    companion object {
        @Volatile
        private var instance: CpsGoodsDetailRepository? = null

        /**
         * Double-checked locking on the volatile field means the api from the first call wins, and
         * later arguments are ignored.
         */
        fun getOrCreate(api: BrandService): CpsGoodsDetailRepository =
            instance ?: synchronized(this) {
                instance ?: CpsGoodsDetailRepository(api).also {
                    instance = it
                }
            }
    }

    override fun fetchGoodsDetail(request: CpsGoodsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>> {
        return api.fetchCpsGoodsDetail(request.platform, request.goodsId)
    }

    override fun fetchGoodsDetail(request: CpsDetailRequest): Observable<ObjectResponse<CpsGoodsDetailBean>> {
        return api.fetchCpsGoodsDetailById(request.goodsId)
    }
}
