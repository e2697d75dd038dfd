/*
 * Presents CouponBean items in a bottom sheet with a title and a close button, inflating the same
 * layout as the other coupon sheet. showCoupons shows the sheet and stores the title and list.
 * onCreate creates the adapter with its selection listener, and onViewCreated wires the close
 * button, sets the title and hands the stored list to the adapter.
 */
package cn.cymenia.app.features.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CouponDismissListener
import cn.rensatix.app.CouponSelectListener3
import cn.rensatix.app.R
import cn.cymenia.app.features.coupon.adapter.CouponSelectAdapter
import cn.cymenia.domin.bean.goods.CouponBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponSelectDialogFragment : BottomSheetDialogFragment() {

    lateinit var hostActivity: Activity
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: CouponSelectAdapter
    var data = arrayListOf<CouponBean>()
    var title = ""

    fun showCoupons(activity: AppCompatActivity, title: String, data: ArrayList<CouponBean>) {
        // Title and data are assigned after show() and still take effect, because the transaction
        // that creates the view runs only after this method returns.
        show(activity.supportFragmentManager, "coupon_dialog")
        this.title = title
        this.data = data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.activity?.let { activity -> this.hostActivity = activity }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_style)
        // Created in onCreate, the adapter outlives any one view and is set on each new
        // RecyclerView in onViewCreated.
        mAdapter = CouponSelectAdapter()
        mAdapter.setOnCouponSelectListener(CouponSelectListener3(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon_select, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView: TextView = view.findViewById(R.id.couponDialogTitle)
        // Declared non-null, so the layout must contain couponDialogClose; a missing view throws
        // here rather than being skipped as in the bottom sheet.
        val closeView: ImageView = view.findViewById(R.id.couponDialogClose)
        mRecyclerView = view.findViewById(R.id.couponRv)
        closeView.setOnClickListener(CouponDismissListener(this))
        titleView.text = title
        mRecyclerView.adapter = mAdapter
        // The list passed to showCoupons is the one shown; a later change to the field is not
        // pushed to the adapter until the view is created again.
        mAdapter.updateCoupons(data)
    }
}
