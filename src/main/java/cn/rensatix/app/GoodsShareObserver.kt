package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.GoodsShareBean

/** Hands the share card of a share/goodsShare answer to the screen's share (its shareMiniProgram). */
class GoodsShareObserver(model: BaseViewModel, private val share: (GoodsShareBean) -> Unit) :
    BaseResponseObserver<ObjectResponse<GoodsShareBean>>(model) {
    override fun handleResult(response: ObjectResponse<GoodsShareBean>) {
        response.data?.let(share)
    }
}
