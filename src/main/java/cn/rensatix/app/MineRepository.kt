package cn.rensatix.app

import androidx.lifecycle.LiveData
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** The Mine tab's H5 links (coupon, credits, voucher, SVIP), as stored after the links are fetched. */
class MineRepository private constructor() {
    fun fetchData(): LiveData<HtmlLinkBean> = Analytics.getInstance().inviteLink()

    companion object {
        val instance: MineRepository by lazy { MineRepository() }
    }
}
