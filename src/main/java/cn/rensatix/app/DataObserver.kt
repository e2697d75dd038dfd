package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.detail.HaitaoHomePageActivity
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean
import kotlinx.android.synthetic.main.activity_haitao_homepage.*

/** The cross-border home page arrived: its category tabs, second categories and banners are shown. */
class DataObserver(private val activity: HaitaoHomePageActivity) : Observer<Resource<HaitaoHomepageBean>> {
    override fun onChanged(rd: Resource<HaitaoHomepageBean>?) {
        activity.haitaoSRL.isRefreshing = false
        if (rd?.status == 0 && rd.data != null) {
            activity.showCategories(rd)
            activity.showSecondCategories(rd)
            activity.showBanners(rd)
        }
    }
}
