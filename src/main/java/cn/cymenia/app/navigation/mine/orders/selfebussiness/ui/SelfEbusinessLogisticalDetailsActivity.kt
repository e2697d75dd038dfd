/*
 * Shows the shipping progress for one order. launch puts the order id into the Intent, loadData
 * wraps it in LogisticalRequest.Params, and SelfEbussinessLogisticVM.loadLogistics returns a
 * result that SelfEbusinessLogisticalObserver, built with this activity, observes. The list
 * adapter is internal and also exposed through the companion's getter and setter. createViewModel
 * must run before initViews, because loadData reads the lateinit view model.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.LogisticalRequest
import cn.rensatix.app.R
import cn.rensatix.app.SelfEbusinessLogisticalObserver
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBussinessLogisticalDetailAdapter
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessLogisticVM
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_base_topbar.*
import kotlinx.android.synthetic.main.activity_self_ebussiness_logistical_detail.*

class SelfEbusinessLogisticalDetailsActivity : BaseSupportActivity() {


    // Set only in createViewModel. loadData reads it, so a call before createViewModel throws.
    private lateinit var mLogisticVM: SelfEbussinessLogisticVM

    // Can be swapped through setLogisticalAdapter. The RecyclerView keeps the instance attached in
    // initViews, so a replacement shows nothing unless it is attached too.
    internal lateinit var mLogisticalAdapter : EBussinessLogisticalDetailAdapter

    // Built in loadData and kept. It holds the order id that was requested.
    private lateinit var mReq : LogisticalRequest.Params


    override fun getLayoutId(): Int  = R.layout.activity_self_ebussiness_logistical_detail

    override fun getTitleRes(): Int = R.string.logistics_title

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f)
            .init()
        // Both views are hidden before the list is set up, and nothing in this file shows them
        // again.
        ViewUtils.hide(reduce_add_goodCount)
        ViewUtils.hide(logistics_goods_top)

        val linearLayoutManager = LinearLayoutManager(this)

        logistical_Recycleview.layoutManager = linearLayoutManager

        mLogisticalAdapter = EBussinessLogisticalDetailAdapter()

        logistical_Recycleview.adapter = mLogisticalAdapter

        // Runs last, after the adapter is attached to the RecyclerView.
        loadData()


    }

    private fun loadData() {
        // A missing extra gives 0, so opening the screen without launch requests order id 0.
        // launch always puts the extra.
        val orderId = intent.getIntExtra(EXTRA_ORDER_ID,0)
        mReq = LogisticalRequest.Params(orderId)
         // Observed with this activity as the lifecycle owner.
         mLogisticVM.loadLogistics(mReq).observe(this, SelfEbusinessLogisticalObserver(this))
    }

    override fun createViewModel(): ViewModel? {
        // ViewModelProvider(this) returns the same instance for this activity across configuration
        // changes.
        mLogisticVM = ViewModelProvider(this).get(SelfEbussinessLogisticVM::class.java)
        return mLogisticVM
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }


    companion object{

        /**
         * The key launch writes and loadData reads. Both must use this same constant.
         */
        const val EXTRA_ORDER_ID = "orderid"

        @JvmStatic
        fun getLogisticalAdapter(activity: SelfEbusinessLogisticalDetailsActivity): EBussinessLogisticalDetailAdapter = activity.mLogisticalAdapter

        @JvmStatic
        fun setLogisticalAdapter(activity: SelfEbusinessLogisticalDetailsActivity, adapter: EBussinessLogisticalDetailAdapter) = run { activity.mLogisticalAdapter = adapter }

        /**
         * Stores orderId under EXTRA_ORDER_ID, where loadData expects it.
         */
        fun launch(context: Context,orderId : Int) {
            val intent = Intent(context, SelfEbusinessLogisticalDetailsActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID,orderId)
            context.startActivity(intent)
        }
    }


}
