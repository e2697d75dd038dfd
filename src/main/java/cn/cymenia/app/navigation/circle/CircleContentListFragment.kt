/*
 * Fragment form of the material list that reads the content type and category id from its
 * arguments. It styles the status bar and top bar every time it becomes visible. newInstance must
 * be used to create it so that onCreate finds the arguments it expects. It gets its own
 * fragment-scoped CircleMaterialVM.
 */
package cn.cymenia.app.navigation.circle

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.CircleBackClickListener
import cn.rensatix.app.MaterialListUseCase
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.navigation.circle.adapter.CircleMaterialAdapter

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.fragment_circle_content_list.*

class CircleContentListFragment : BaseSupportFragment() {

    // Stays -1 when there is no arguments bundle. If a bundle exists but lacks a key,
    // Bundle.getInt gives 0 instead.
    private var contentType = -1
    private var categoryId = -1

    private var rootView2: View? = null

    private lateinit var mCircleMaterialVM: CircleMaterialVM
    private lateinit var materialAdapter: CircleMaterialAdapter
    private lateinit var request: MaterialListUseCase.GetMaterialListReq

    override fun getLayoutId(): Int = R.layout.fragment_circle_content_list

    // This creates the fragment-scoped CircleMaterialVM, separate from any
    // activity's, and keeps a reference to it.
    override fun createViewModel(): ViewModel? = ViewModelProvider(this)[CircleMaterialVM::class.java]
        .also { mCircleMaterialVM = it }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Runs on every visibility change, so the status bar styling is applied again whenever the
        // fragment returns to the front.
        ImmersionBar.with(this)
            .statusBarView(statusBarView)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorTopBar)
            .init()
        topBar.setTitle(getString(R.string.app_name))
        // The button reuses the stock left-back id. CircleBackClickListener receives this fragment
        // as its owner.
        topBar
            .addLeftImageButton(R.drawable.ic_arrow_back_v_black, R.id.qmui_topbar_item_left_back)
            .apply {
                setChangeAlphaWhenPress(true)
                setOnClickListener(CircleBackClickListener(this@CircleContentListFragment))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys written by newInstance; a null bundle leaves both defaults in place.
        arguments?.let {
            contentType = it.getInt("cc_type")
            categoryId = it.getInt("cc_cid")
        }
    }

    companion object {
        const val categoryIdKey = "cc_cid"

        /**
         * Exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(type: Int, cid: Int) = CircleContentListFragment().apply {
            arguments = Bundle().apply {
                putInt("cc_type", type)
                putInt(categoryIdKey, cid)
            }
        }
    }
}
