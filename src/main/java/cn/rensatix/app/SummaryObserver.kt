package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.fans.MyFansActivity
import cn.cymenia.domin.bean.mine.FansSummaryBean

/** Binds the fan summary to MyFansActivity; the progress goes away whatever the result. */
class SummaryObserver(private val activity: MyFansActivity) : Observer<Resource<FansSummaryBean>> {
    override fun onChanged(res: Resource<FansSummaryBean>?) {
        activity.dismissProgress()
        if (res?.status == 0) activity.bindSummary(res)
    }
}
