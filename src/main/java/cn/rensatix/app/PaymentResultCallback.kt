/*
 * Handles a payment result on the payments screen. Status 9000 shows a success toast, posts
 * refresh and user-status events, and closes every activity except MainActivity. Any other status
 * shows the memo as a toast. onError only shows a failure toast.
 */
package cn.rensatix.app

import android.text.TextUtils
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.app.navigation.MainActivity
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

internal class PaymentResultCallback(val activity: PaymentsActivity) :
    SingleCallback<PayResult> {
    override fun onSuccess(aliPayResult: PayResult) {
        val resultStatus: String? = aliPayResult.resultStatus;
        // When the memo is missing, the failure text is used instead, so a status other than 9000
        // always has a message to show.
        val memo: String = aliPayResult.memo ?: activity.getString(R.string.alipay_payment_failed);
        Logger.debug("PayResult Status-->$resultStatus--Msg--$memo");
        // TextUtils.equals accepts null, so a missing status is treated as a failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            R.string.alipay_payment_success.showToastById();
            EventBus.getDefault().post(RefreshEvent());
            EventBus.getDefault().post(UserStatusEvent(0));
            ActivityUtils.finishOtherActivities(MainActivity::class.java);
        } else {
            memo.showToast();
        }
        // Progress is dismissed on both the success and the failure paths of onSuccess.
        activity.dismissProgress();
    }

    override fun onError(e: Throwable) {
        R.string.alipay_payment_failed.showToastById();
    }

    override fun onSubscribe(d: Disposable) {
    }
}
