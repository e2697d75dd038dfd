/*
 * A bottom-sheet dialog that lists coupons. A caller shows it with showDialog, which stores the
 * title and an id. onCreate sets up the view model, plus the adapter and its
 * CouponReceiveListener. onViewCreated binds the title and the adapter, then loads coupons for the
 * stored id, with ReceiveObserver driving the loading view. requestCoupons starts a second query
 * that takes a goods id, and CouponObserver2 observes it. Both observations are tied to the view
 * lifecycle.
 */
package cn.cymenia.app.features.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.CouponObserver2
import cn.rensatix.app.CouponReceiveListener
import cn.rensatix.app.R
import cn.rensatix.app.ReceiveObserver
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.features.coupon.XtCouponsViewModel
import cn.cymenia.app.features.coupon.adapter.CouponReceiveBottomAdapter
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class CouponReceiveBottomFragment : BottomSheetDialogFragment() {
    internal lateinit var adapter: CouponReceiveBottomAdapter
    private lateinit var couponsViewModel: XtCouponsViewModel
    /**
     * Stays -1 until showDialog stores the id that onViewCreated passes to loadCoupons.
     */
    internal var couponId: Long = -1
    private var title: String = ""

    private lateinit var recyclerView: RecyclerView
    /**
     * Host activity saved in onActivityCreated. It stays null if getActivity returned null at that
     * point.
     */
    private var activity: Activity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val currentActivity = getActivity()
        if (currentActivity != null) activity = currentActivity
        // The safe-call chain skips this step when the fragment has no dialog, such as when it is
        // used as a plain embedded fragment.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimationStyle

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style 0 is DialogFragment.STYLE_NORMAL. setStyle must run in onCreate, before the dialog
        // is built, to take effect.
        setStyle(0, R.style.common_dialog_style)

        // Scoped to this fragment, so the view model lasts only as long as the fragment does.
        couponsViewModel = ViewModelProvider(this).get(XtCouponsViewModel::class.java)
        adapter = CouponReceiveBottomAdapter()
        adapter.listener = CouponReceiveListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon_receive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvDialogTitle = view.findViewById<TextView>(R.id.couponDialogTitle)
        val closeDialog = view.findViewById<ImageView>(R.id.couponDialogClose)
        val loadingView = view.findViewById<ProgressBar?>(me.jessyan.peach.shop.R.id.loadingView)

        // ViewUtils.setupView runs only when the close button exists in the layout.
        closeDialog?.let {
            ViewUtils.setupView(closeDialog)
        }
        recyclerView = view.findViewById(R.id.couponReceive)
        tvDialogTitle.text = title
        recyclerView.adapter = this.adapter

        recyclerView.addItemDecoration(
            ItemVerticalSpaceDecoration(ViewUtils.dp2px(10))
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update arrives for a dead view.
        couponsViewModel.loadCoupons(couponId).observe(viewLifecycleOwner, ReceiveObserver(this, loadingView))
    }

    /**
     * Callable only while the fragment's view exists, because viewLifecycleOwner throws
     * IllegalStateException when there is no view.
     */
    internal fun requestCoupons(goodsId: Long, couponId: Long) {
        couponsViewModel.loadGoodsCoupons(goodsId, couponId).observe(
            viewLifecycleOwner, CouponObserver2(this)
        )
    }

    /**
     * show() commits its transaction asynchronously, so the title and id set right after it are
     * already stored when onViewCreated reads them. The goodsId argument is stored in couponId.
     */
    fun showDialog(activity: AppCompatActivity, title: String, goodsId: Long) {
        this.show(activity.supportFragmentManager, "r_coupon_dialog")
        this.title = title
        this.couponId = goodsId
    }

    /**
     * Only calls through to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
