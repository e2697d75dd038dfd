package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity

/** Pull to refresh on the address list: reloads the first page. */
class AddressRefreshListener(private val activity: AddressListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshAddressData(RefreshEvent())
    }
}
