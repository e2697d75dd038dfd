package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.domin.bean.base.BaseResponse

/** Favourites were removed: the selection is cleared and the list reloads; a failure shows its message. */
class DeleteObserver(private val activity: CollectGoodsListActivity) : Observer<Resource2<BaseResponse>> {
    override fun onChanged(rd: Resource2<BaseResponse>?) {
        activity.dismissProgress()
        when (rd) {
            is Resource2.Success -> {
                activity.ids.clear()
                activity.loadGoods(isRefresh = true, isLoadMore = false)
            }
            is Resource2.Error -> rd.message?.showToast()
            else -> {}
        }
    }
}
