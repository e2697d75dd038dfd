package cn.rensatix.app

import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsDetailBean
import kotlinx.coroutines.CoroutineScope

/** Requests a self-operated goods' detail from the server and waits for the answer. */
class GoodsDetailFetchCoroutine(
    private val vm: XtGoodsDetailVM,
    private val goodsId: Long
) : suspend (CoroutineScope) -> ObjectResponse<XtGoodsDetailBean>? {
    override suspend fun invoke(scope: CoroutineScope): ObjectResponse<XtGoodsDetailBean>? =
        vm.awaitSingle(RetrofitManager.repository.brandService().getXtGoodsDetail(goodsId))
}
