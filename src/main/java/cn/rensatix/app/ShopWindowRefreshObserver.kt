/*
 * Reacts to a shop-window result. On Success it marks the fragment as refreshing, starts an
 * automatic pull-to-refresh and closes the bottom sheet if it is showing; any other state or null
 * is ignored.
 */
package cn.rensatix.app

import android.view.View

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.FindGoodsMyShopWindowFragment
import cn.cymenia.domin.bean.base.BaseResponse
import com.flipboard.bottomsheet.BottomSheetLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ShopWindowRefreshObserver(@JvmField val fragment: FindGoodsMyShopWindowFragment) : Observer<Resource2<BaseResponse>> {
    override fun onChanged(it: Resource2<BaseResponse>?) {
        when (it) {
            is Resource2.Success<*> -> {
                // requireView throws when the fragment has no view, so this branch depends on the
                // observer firing only while that view exists.
                fragment.setRefreshState(true)
                (fragment.requireView().findViewById<View>(R.id.swipeRefresh) as SmartRefreshLayout).autoRefresh()
                (fragment.requireView().findViewById<View>(R.id.bottomSheet) as BottomSheetLayout).takeIf { sheet -> sheet.isSheetShowing }?.dismissSheet()
            }
            else -> {}
        }
    }
}
