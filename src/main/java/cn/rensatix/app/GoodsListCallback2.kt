/*
 * Turns a successful goods-list response into a LiveData resource: success with the list when it
 * has items, otherwise empty.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtShopVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import com.blankj.utilcode.util.CollectionUtils

class GoodsListCallback2(
    private val viewModel: XtShopVM,
    private val liveData: MutableLiveData<Resource<List<XtGoodsListBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<XtGoodsListBean>>(model) {
    override fun onSuccess(response: ListResponse<XtGoodsListBean>) {
        // CollectionUtils.isNotEmpty is false for both a null and an empty list, so a response
        // with data of size 0 posts Resource.empty(null).
        if (CollectionUtils.isNotEmpty(response.data)) {
            liveData.setValue(Resource.success(response.data))
        } else {
            liveData.setValue(Resource.empty(null))
        }
    }
}
