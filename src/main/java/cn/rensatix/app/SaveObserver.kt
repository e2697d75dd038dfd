package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.address.ModifyShipAddressActivity
import org.greenrobot.eventbus.EventBus

/** The address was saved: the list is told to reload and the form closes. */
class SaveObserver(private val activity: ModifyShipAddressActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status == 0) {
            EventBus.getDefault().post(RefreshEvent())
            activity.finish()
        } else {
            rd?.message?.showToast()
        }
    }
}
