/*
 * Routes a goods-share response into viewModel5.shareLiveData2. Non-null data becomes Success, and
 * a business error posts Resource2.Loading.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.share.ShareViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.GoodsShareBean

class ShareCallback(private val viewModel5: ShareViewModel, viewModel: BaseViewModel, showLoading: Boolean) :
    BaseObserver<ObjectResponse<GoodsShareBean>>(viewModel, showLoading) {

    override fun handleResult(result: ObjectResponse<GoodsShareBean>) {
        // Null data leaves the LiveData unchanged. Thrown request errors go only through
        // BaseObserver's handling, since onError is not overridden here.
        result.data?.let { Resource2.Success(it).let { data -> viewModel5.shareLiveData2.value = data } }
    }

    override fun handleBusinessError(result: ObjectResponse<GoodsShareBean>) {
        viewModel5.shareLiveData2.value = Resource2.Loading
    }

}
