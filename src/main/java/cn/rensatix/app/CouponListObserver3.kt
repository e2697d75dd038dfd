/*
 * Handles one page load of the VIP coupon sheet. The refresh and loadMore flags are fixed per
 * request and decide whether the result replaces the list or extends it.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.ui.CouponVipGoodsSelectDialogFragment
import cn.cymenia.domin.bean.coupon.QueryCouponBean

/**
 * Lists a goods' coupons in the VIP coupon sheet; a failed or empty answer shows the empty view.
 */
class CouponListObserver3(
    private val fragment: CouponVipGoodsSelectDialogFragment,
    private val refresh: Boolean,
    private val loadMore: Boolean
) : androidx.lifecycle.Observer<Resource<List<QueryCouponBean>>> {
    override fun onChanged(res: Resource<List<QueryCouponBean>>?) {
        fragment.view?.findViewById<View>(R.id.coupon_vip_progressBar)?.hide()
        val adapter = fragment.mVipCouponListAdapter
        // Any non-zero status is treated the same as an empty page.
        val list = if (res?.status == 0) res.data.orEmpty() else emptyList()
        // An empty page clears the list and shows the empty view, unless it was a load-more page.
        // A load-more page goes on to add nothing.
        if (list.isEmpty() && !loadMore) {
            fragment.emptyView?.let { adapter.setEmptyView(it) }
            adapter.setNewData(null)
            return
        }
        if (refresh) adapter.setNewData(list) else adapter.addData(list)
    }
}
