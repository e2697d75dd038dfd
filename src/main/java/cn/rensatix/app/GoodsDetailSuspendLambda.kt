package cn.rensatix.app

import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM
import cn.cymenia.domin.bean.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** Asks the server for a self-operated goods and waits for its bare answer (code and message). */
class GoodsDetailSuspendLambda(
    private val vm: XtGoodsDetailVM,
    private val goodsId: Long
) : suspend (CoroutineScope) -> BaseResponse? {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse? =
        vm.awaitSingle(RetrofitManager.repository.brandService().getXtGoodsDetail(goodsId))
}
