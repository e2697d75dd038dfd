/*
 * Shows the user's shipping addresses in a list that can be refreshed and paged, and either
 * manages them or returns one to a caller. The "adlt" extra picks the mode, and any value other
 * than 1 acts as manage mode. Every load goes through loadAddressesFor, which passes a shared
 * request object and the refresh/load-more flags to the view model and to AddressListObserver3.
 * The activity registers with EventBus from initViews to onDestroy: a RefreshEvent triggers a
 * reload, and in pick mode a tapped address is posted as an event before the screen closes.
 */
package cn.cymenia.app.features.authentication.setting.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.AddressListObserver3
import cn.rensatix.app.AddressQuery
import cn.rensatix.app.AddressRefreshListener
import cn.rensatix.app.AddAddressClickListener
import cn.rensatix.app.R
import cn.rensatix.app.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.setting.AddressListAdapter
import cn.cymenia.domin.bean.address.UserAddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_address_list.*
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class AddressListActivity : BaseTopBarActivity(), BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun getTitleRes(): Int = R.string.title_my_ship_address
    override fun getLayoutId(): Int = R.layout.activity_address_list
    override fun initData() {

        // Uses mReq, which is assigned only in initViews, so this call needs initViews to have run
        // first.
        loadAddressesFor(true, false)
    }

    lateinit var mAddressViewModel: UpdateAddressViewModel

    companion object {

        //1. 管理 2. 选择(下单时)
        const val MODE_MANAGE = 0
        /**
         * The constant values are 0 and 1, and onItemClick compares against the literal 1.
         */
        const val MODE_PICK = 1

        fun launch(context: Context, type: Int) {
            val intent = Intent(context, AddressListActivity::class.java)
            // A missing extra reads back as 0 in onItemClick, which gives manage mode.
            intent.putExtra("adlt", type)
            context.startActivity(intent)
        }
    }

    lateinit var mAddressListAdapter: AddressListAdapter
    private lateinit var mReq: AddressQuery.AddressListRequest
    var emptyView: View? = null

    override fun createViewModel(): ViewModel? {
        mAddressViewModel = ViewModelProvider(this).get(UpdateAddressViewModel::class.java)
        return mAddressViewModel
    }

    override fun onDestroy() {
        // Unregisters before calling super, which balances the register call in initViews.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The safe cast yields null if the item is not a UserAddressBean, and that null is still
        // passed to the edit screen.
        val address = adapter?.data?.get(position) as? UserAddressBean
        when (view?.id) {
            R.id.addressModify -> ModifyShipAddressActivity.start(this, 0, address)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //adlt=1  订单提交时 选择地址
        if (intent.getIntExtra("adlt", 0) == 1) {
            val userAddressBean = adapter?.data?.get(position) as? UserAddressBean
            userAddressBean?.let {
                // Posts the chosen address to subscribers before finish(), so they receive it
                // while this screen closes.
                EventBus.getDefault().post(it)
                finish()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mAddressListAdapter = AddressListAdapter()
        // Paging starts switched off; the listener is attached now so paging works once it is
        // enabled.
        mAddressListAdapter.setEnableLoadMore(false)
        mAddressListAdapter.setOnLoadMoreListener(this, recyclerView)
        mAddressListAdapter.setOnItemChildClickListener(this)
        mAddressListAdapter.setOnItemClickListener (this)
        recyclerView.adapter = mAddressListAdapter
        mReq = AddressQuery.AddressListRequest()

        swipeRefresh.setOnRefreshListener(AddressRefreshListener(this))
        // Inflated against the list's parent for layout params but not attached; it stays
        // available through the public emptyView field.
        emptyView = layoutInflater.inflate(R.layout.item_empty, recyclerView.parent as ViewGroup, false)

        addShipAddress.setOnClickListener(AddAddressClickListener(this))
    }

    private fun loadAddressesFor(isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh) {
            // Only refreshes show the swipe spinner; load-more calls leave it untouched.
            swipeRefresh.isRefreshing = true
        }
        // Every page request reuses this one request object rather than building a fresh one.
        val listRequest = mReq
        mAddressViewModel.loadAddressListPaged(listRequest, isRefresh, isLoadMore).observe(this, AddressListObserver3(this, isRefresh, isLoadMore))
    }

    override fun onLoadMoreRequested() {
        loadAddressesFor(false, true)
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAddressData(event: RefreshEvent) {
        // Runs on the main thread because it touches swipeRefresh; any posted RefreshEvent reloads
        // from the first page.
        loadAddressesFor(true, false)
    }
}
