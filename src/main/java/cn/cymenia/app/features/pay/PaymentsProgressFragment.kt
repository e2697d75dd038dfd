/*
 * Shows the payment countdown and the cancel and pay buttons for PaymentsActivity. The expiry
 * string given to newInstance is kept in the arguments, read into countdownTime in onCreate and
 * set on the CountdownView in initViews, together with a listener for the end of the countdown. A
 * pay click sends "payNow" to the host's PaymentListener, and a cancel click opens a confirmation
 * dialog. The host is cast to PaymentListener in onAttach, and the countdown is stopped in
 * onDestroyView.
 */
package cn.cymenia.app.features.pay

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.rensatix.app.DismissDialogListener3
import cn.rensatix.app.PaymentCloseClickListener
import cn.rensatix.app.PaymentCountdownListener
import cn.rensatix.app.PaymentListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.rensatix.app.getColorById
import cn.rensatix.app.parseLong
import cn.cymenia.app.widget.countdown.CountdownView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 支付进度fragment
 *
 */
class PaymentsProgressFragment : BaseViewModelFragment() {

    companion object ProgressFragmentFactory {

        const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(time: String): PaymentsProgressFragment {
            // Passing the time through arguments lets it be restored when the fragment is
            // recreated.
            return PaymentsProgressFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, time)
                }
            }
        }
    }

    /**
     * Null until onCreate reads the arguments, and converted with parseLong only in initViews.
     */
    private var countdownTime: String? = null
    internal var listener: PaymentListener? = null


    override fun onClickView(v: View) {
        when (v.id) {
            me.jessyan.peach.shop.R.id.cancelPayment -> {
                showCancelDialog()
            }
            // The safe call ignores the click while no listener is attached.
            me.jessyan.peach.shop.R.id.payNow -> listener?.onResult("payNow")
        }
    }

    private fun showCancelDialog() {
        context?.let {
            // setCancelable(false) makes the dialog close only through its buttons; confirming is
            // handled by PaymentCloseClickListener with this fragment.
            val dialog = AlertDialog.Builder(it)
                .setMessage(getString(R.string.confirm_order_title))
                .setNegativeButton(R.string.dialog_option_think_again, DismissDialogListener3.INSTANCE)
                .setPositiveButton(R.string.dialog_option_ok, PaymentCloseClickListener(this))
                .setCancelable(false)
                .show()
            // The colours are set after show() because AlertDialog.getButton returns null until
            // the dialog is shown.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getColorById(R.color.text_title_sub_color))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getColorById(R.color.colorPrimary))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting a context that does not implement PaymentListener throws, and the exception
            // is rethrown with the context in the message.
            listener = context as PaymentListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { countdownTime = it.getString(ARG_PARAM1) }
    }

    override fun onDestroyView() {
        // The countdown is stopped before super so it does not keep ticking after the view goes
        // away; requireView still works at this point.
        requireView().findViewById<CountdownView>(R.id.leftPayCountDown).stop()
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        view.findViewById<QMUIRoundButton>(R.id.cancelPayment)
            .setOnClickListener(this)
        view.findViewById<QMUIRoundButton>(R.id.payNow)
            .setOnClickListener(this)
        view.findViewById<QMUIRoundButton>(R.id.payNow).setChangeAlphaWhenPress(true)
        view.findViewById<CountdownView>(R.id.leftPayCountDown)
            .time = countdownTime.parseLong()
        view.findViewById<CountdownView>(R.id.leftPayCountDown).apply {
            // this@PaymentsProgressFragment is needed because inside apply, this refers to the
            // CountdownView.
            setOnCountdownEndListener(PaymentCountdownListener(this@PaymentsProgressFragment))
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_payments_progress
}
