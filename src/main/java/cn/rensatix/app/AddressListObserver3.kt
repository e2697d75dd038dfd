package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.address.AddressListActivity
import cn.cymenia.domin.bean.address.UserAddressBean
import kotlinx.android.synthetic.main.activity_address_list.*

/** The user's addresses arrived: a refresh replaces the list, a load more appends; none shows the empty view. */
class AddressListObserver3(
    private val activity: AddressListActivity,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<UserAddressBean>>> {
    override fun onChanged(rd: Resource<List<UserAddressBean>>?) {
        activity.swipeRefresh.isRefreshing = false
        val adapter = activity.mAddressListAdapter
        val list = rd?.data.orEmpty()
        if (rd?.status == 0 && isLoadMore && !isRefresh) {
            adapter.addData(list)
        } else {
            adapter.setNewData(list.toMutableList())
        }
        // The server sends every address at once, so there is never a next page.
        adapter.loadMoreEnd(true)
        if (adapter.data.isEmpty()) activity.emptyView?.let { adapter.setEmptyView(it) }
    }
}
