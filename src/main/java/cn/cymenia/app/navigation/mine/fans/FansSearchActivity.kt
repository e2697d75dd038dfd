/*
 * Searches the user's fans by keyword, with a text box, a search button and a clear button above a
 * MultiTypeAdapter list. Typing only shows or hides the clear button. A search runs only when the
 * search button is tapped with non-empty text: it builds a FansRequest and observes the LiveData
 * that FansViewModel returns. FansAdapter draws each FansBean row and reports taps to onItemClick.
 * The view model and adapters are lateinit, set in createViewModel and initViews, so both must run
 * before any click reaches search.
 */
package cn.cymenia.app.navigation.mine.fans

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rensatix.app.AppUtils
import cn.rensatix.app.FansSearchCloseListener
import cn.rensatix.app.FansUseCase
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.SearchObserver
import cn.rensatix.app.SizeConverter
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.app.widget.HorizontalLineDividerDecoration
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_fans_search_content.*

class FansSearchActivity : BaseSupportActivity(), TextWatcher, FansAdapter.OnItemClickListener {

    private lateinit var mFansAdapter: FansAdapter
    lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mFansViewModel: FansViewModel
    private lateinit var mReq: FansUseCase.FansRequest

    // Typed as Any because MultiTypeAdapter picks a binder by each element's class; here only
    // FansBean is registered.
    var items = ArrayList<Any>()

    override fun initFragments(savedInstanceState: Bundle?) {}

    override fun createViewModel(): ViewModel {
        mFansViewModel = ViewModelProvider(this).get(FansViewModel::class.java)
        return mFansViewModel
    }

    override fun showToolbar(): Boolean = false

    override fun afterTextChanged(s: Editable?) {
        // Reads the field itself rather than s. The clear button stays visible while the box holds
        // at least one character: typing "a" shows it, and deleting that "a" hides it again.
        if (text_content.text.toString().isNotEmpty()) this.clear_Text.show()
        else clear_Text.hide()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.search -> {
                hideKeyboard()
                if (text_content.text.toString().isNotEmpty()) {
                    // Always a fresh search, with isNew true and isClear false.
                    search(true, false, text_content.text.toString())
                }
            }
            me.jessyan.peach.shop.R.id.clear_Text -> text_content.setText("")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_fans_search_content

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true, 0.8F)
                .init()

        content_RecycleView.layoutManager = LinearLayoutManager(this)
        content_RecycleView.addItemDecoration(
                HorizontalLineDividerDecoration(
                        this, SizeConverter.dpToPx(16F)
                )
        )
        mFansAdapter = FansAdapter()

        mAdapter = MultiTypeAdapter()
        mAdapter.register(FansBean::class, mFansAdapter)
        mAdapter.items = items
        content_RecycleView.adapter = mAdapter
        mFansAdapter.itemClickListener = this

        left_arow.setOnClickListener(FansSearchCloseListener(this))
        search.setOnClickListener(this)
        clear_Text.setOnClickListener(this)
        text_content.addTextChangedListener(this)
    }

    private fun search(isNew: Boolean, isClear: Boolean, search_key: String) {
        showProgress()
        mReq = FansUseCase.FansRequest(null, search_key)
        // isNew becomes the view model's refresh flag and isClear its loadMorePage flag. Each call
        // returns a new LiveData, so every search adds its own observer tied to this activity's
        // lifecycle.
        mFansViewModel.searchFans(mReq, isNew, isClear)
                .observe(this, SearchObserver(this, isNew))
    }

    /*条目的点击事件*/
    override fun onItemClick(item: FansBean, type: Int) {
        // Only taps on the remind control do anything. The install check only decides whether the
        // toast appears; openJump with a WX target is called in both cases.
        if (type == R.id.ll_RemindIt) {
            if (!AppUtils.isWeChatInstalled()) AppUtils.showToastById(R.string.toast_weChat_not_install)
            NavigationHelper.openJump(this, GeneralAdsBean("WX", ""))
        }
    }
}
