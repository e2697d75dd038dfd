package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodMinePerfectGoodsActivity
import cn.cymenia.domin.bean.base.BaseResponse
import com.flipboard.bottomsheet.BottomSheetLayout

/** Once the goods item is removed, closes the sheet and reloads the shop window. */
class RemoveGoodsObserver(private val activity: FindGoodMinePerfectGoodsActivity) : Observer<Resource2<BaseResponse>> {
    override fun onChanged(wd: Resource2<BaseResponse>?) {
        if (wd !is Resource2.Success) return
        activity.findViewById<BottomSheetLayout>(R.id.bottomSheet).takeIf { it.isSheetShowing }?.dismissSheet()
        activity.loadGoods(true, false)
    }
}
