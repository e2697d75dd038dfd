/*
 * Shows a list of GeneralSelectCouponBean items in a bottom sheet, with a title and a RecyclerView
 * whose items are spaced apart. The caller hands over the title and the list through showCoupons.
 * onCreate builds the adapter and its click listener once. onViewCreated then binds the title,
 * attaches the adapter and pushes the stored list into it, so the sheet shows whatever data held
 * when its view was created.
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
import cn.rensatix.app.BottomCouponClickListener
import cn.rensatix.app.R
import cn.rensatix.app.dp
import cn.rensatix.app.hide
import cn.cymenia.app.features.coupon.adapter.CouponSelectBottomAdapter
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration
import cn.cymenia.domin.improve.bean.coupon.GeneralSelectCouponBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponSelectBottomFragment : BottomSheetDialogFragment() {
    lateinit var hostActivity: Activity
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: CouponSelectBottomAdapter
    var data = arrayListOf<GeneralSelectCouponBean>()
    var title = ""

    fun showCoupons(
        activity: AppCompatActivity, title: String,
        data: ArrayList<GeneralSelectCouponBean>
    ) {
        // show() commits the fragment transaction without running it at once, so title and data
        // set on the next lines are in place before onViewCreated reads them; the caller's list is
        // kept by reference.
        show(activity.supportFragmentManager, "s_coupon_dialog")
        this.title = title
        this.data = data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.activity?.let { activity -> this.hostActivity = activity }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate, so it is
        // called here.
        setStyle(STYLE_NORMAL, R.style.common_dialog_style)
        // The adapter belongs to the fragment rather than to its view, so it survives view
        // recreation and is attached again in onViewCreated.
        mAdapter = CouponSelectBottomAdapter()
        mAdapter.listener = BottomCouponClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon_select, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(R.id.couponDialogTitle)
        val closeView = view.findViewById<ImageView>(R.id.couponDialogClose)
        // This sheet hides the close button, and the safe call lets a layout without that view
        // pass.
        closeView?.let { closeView.hide() }

        mRecyclerView = view.findViewById(R.id.couponRv)
        titleView.text = title

        mRecyclerView.let {
            it.adapter = mAdapter
            it.addItemDecoration(
                ItemVerticalSpaceDecoration(
                    10.dp
                )
            )
        }
        mAdapter.updateCoupons(data)
    }

}
