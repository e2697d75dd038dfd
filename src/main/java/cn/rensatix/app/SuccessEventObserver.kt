/*
 * A LiveData observer that posts a NavEvent on the default EventBus only when a resource's status
 * is 0.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.base.BaseResponse
import org.greenrobot.eventbus.EventBus

object SuccessEventObserver : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>) {
        if (rd.status == 0) EventBus.getDefault().post(NavEvent())
    }
}
