package cn.rensatix.app

import android.widget.Toast
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment
import cn.cymenia.domin.bean.base.BaseResponse
import org.greenrobot.eventbus.EventBus

/** Once the goods item is in the shop window, says so, tells the screens showing it (RecommendFinishEvent) and closes the sheet. */
class GoodsRecommendObserver(private val goodsId: Long, private val fragment: FindGoodsBottomSheetDialogFragment) :
    Observer<Resource2<BaseResponse>> {
    override fun onChanged(wd: Resource2<BaseResponse>?) {
        if (wd !is Resource2.Success) return
        Toast.makeText(fragment.requireContext(), wd.data.msg, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(RecommendFinishEvent(goodsId))
        fragment.dismiss()
    }
}
