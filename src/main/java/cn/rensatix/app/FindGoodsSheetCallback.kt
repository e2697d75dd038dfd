/*
 * Bottom sheet listener that sets the fragment's refresh state to true on every state change. When
 * the sheet becomes hidden, it also unregisters itself from the fragment's bottomSheet layout.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.FindGoodsMyShopWindowFragment
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.OnSheetStateChangeListener

class FindGoodsSheetCallback(private val fragment: FindGoodsMyShopWindowFragment, private val bean: GeneralGoodsBean) :
    OnSheetStateChangeListener {
    override fun onSheetStateChanged(bottomSheetLayout: BottomSheetLayout) {
        if (bottomSheetLayout.state == BottomSheetLayout.State.HIDDEN) {
            fragment.requireView().findViewById<BottomSheetLayout>(R.id.bottomSheet)
                .removeOnSheetStateChangeListener(this)
        }
        fragment.setRefreshState(true)

    }
}
