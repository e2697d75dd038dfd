/*
 * Click listener that calls loadRecommendGoods on the given bottom sheet fragment, whichever view
 * was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment

class FindGoodsClickListener(private val fragment: FindGoodsBottomSheetDialogFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
       fragment.loadRecommendGoods()
    }
}
