package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean
import com.blankj.utilcode.util.ClipboardUtils

/** A long press on a goods title copies the title. */
class TitleLongClickListener(private val goodsDetail: CpsGoodsDetailBean) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ClipboardUtils.copyText(goodsDetail.title ?: "")
        "复制成功".showToast()
        return true
    }
}
