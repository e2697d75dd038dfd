package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment

/** The recommend sheet's confirm: recommends the goods item with the chosen sentence. */
class FindGoodClickListener(private val fragment: FindGoodsBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.loadRecommendGoods()
    }
}
