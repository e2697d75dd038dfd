/*
 * Once the coupon-receive request succeeds, marks the coupon at the stored adapter position as
 * received and refreshes the dialog's list; failure or null changes nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.features.coupon.adapter.VipCouponSelectAdapter
import cn.cymenia.app.features.coupon.ui.CouponVipGoodsSelectDialogFragment
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.domin.bean.coupon.QueryCouponBean

class CouponReceivedObserver(
    private val fragment: CouponVipGoodsSelectDialogFragment,
    private val adapter: VipCouponSelectAdapter,
    private val position: Int
) :
    Observer<Resource<BaseResponse>> {
    override fun onChanged(resource: Resource<BaseResponse>?) {
        if (resource?.status == 0) {
            (adapter.data[position] as QueryCouponBean).userReceive = 1
            // The refresh goes through the fragment's own list adapter, not the adapter passed in.
            fragment.mVipCouponListAdapter.notifyDataSetChanged()
        }
    }

}
