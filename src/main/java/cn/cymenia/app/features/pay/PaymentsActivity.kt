/*
 * Hosts the order-payment screen: launch reads an order number and an expiry from a URL, and
 * initViews places a PaymentsProgressFragment with that expiry in f_container. initData asks
 * PaymentsViewModel for a pay signature. The fragment reports user actions through
 * PaymentListener.onResult, which either asks for the signature again, queries the order status,
 * or closes the screen. observeSignature and observeOrderStatus use the lateinit view model
 * assigned in createViewModel, so they must not run before it.
 */
package cn.cymenia.app.features.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import cn.rensatix.app.Logger
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.PayResultMapper
import cn.rensatix.app.PaymentListener
import cn.rensatix.app.PaymentObserver
import cn.rensatix.app.PaymentResultCallback
import cn.rensatix.app.PaymentStatusObserver
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.rensatix.app.nullToEmpty
import com.blankj.utilcode.util.FragmentUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 生成支付方式
 */
class PaymentsActivity : BaseTopBarActivity(), PaymentListener {

    companion object PaymentsLauncher {
        internal const val EXTRA_PAYMENT = "paynp"
        /**
         * Starts the activity only when the URL carries an orderNo, and packs both values into one
         * GeneralJumpIntent extra.
         */
        fun launch(context: Context, url: String) {
            val orderNo = NavigationHelper.getQueryParam(url, "orderNo=")
            var time = NavigationHelper.getQueryParam(url, "expireMillis=")
            Logger.debug("orderNo-->$orderNo--time-->$time")
            // A missing expiry defaults to 30 minutes, that is 30 * 60 * 1000 = 1,800,000, sent as
            // the string "1800000".
            if (TextUtils.isEmpty(time)) time = (30 * 60 * 1000).toString()
            if (TextUtils.isEmpty(orderNo)) return
            if (TextUtils.isEmpty(time)) return
            Intent(context, PaymentsActivity::class.java).run {
                // orderNo travels as firstString and the time as secondString, and initViews reads
                // them back in that order.
                putExtra(EXTRA_PAYMENT, GeneralJumpIntent(firstString = orderNo, secondString = time))
                context.startActivity(this)
            }
        }
    }

    private lateinit var paymentsViewModel: PaymentsViewModel

    private var orderNo: String = ""
    private var expireMillis: String = ""

    public override fun createViewModel(): ViewModel {
        paymentsViewModel = ViewModelProvider(this).get(PaymentsViewModel::class.java)
        return paymentsViewModel
    }

    override fun getTitleRes(): Int = R.string.title_pay_order

    /**
     * "payNow" requests a new signature, "closePayments" checks the order status, and any other
     * value closes the activity.
     */
    override fun onResult(data: String) {
        Logger.debug("data--$data")
        when (data) {
            "payNow" -> {
                observeSignature()
            }
            "closePayments" -> {
                observeOrderStatus()
            }
            else -> {
                finish()
            }
        }
    }

    override fun initData() {
        observeSignature()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val data: GeneralJumpIntent? = intent?.getParcelableExtra(EXTRA_PAYMENT)
        orderNo = nullToEmpty(data?.getFirstStringValue())
        expireMillis = nullToEmpty(data?.getSecondStringValue())
        // Both values are required: if either is empty, the activity finishes without adding the
        // progress fragment.
        if (orderNo.isEmpty() || expireMillis.isEmpty()) finish() else {
            FragmentUtils.add(
                supportFragmentManager,
                PaymentsProgressFragment.newInstance(expireMillis),
                R.id.f_container
            )
        }
    }

    /**
     * 使用签名参数发起支付
     */
    internal fun requestSignature(from: String) {
        // PayResultMapper runs on an io thread, and AutoDispose drops the result if the activity
        // reaches ON_DESTROY first.
        Single.just(from).map(PayResultMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(PaymentResultCallback(this))
    }

    private fun observeSignature() {
        // Each call creates a new request and LiveData, and observing with this binds delivery to
        // the activity's lifecycle.
        paymentsViewModel.requestPaySignature(orderNo)
            .observe(this, PaymentObserver(this))
    }

    private fun observeOrderStatus() {
        // Like observeSignature, this starts a fresh request each time and delivers only while the
        // activity's lifecycle allows.
        paymentsViewModel.requestPayOrder(orderNo)
            .observe(this, PaymentStatusObserver(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_payments

}
