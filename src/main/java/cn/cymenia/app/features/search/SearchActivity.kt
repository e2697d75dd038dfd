/*
 * Drives a search screen with a platform tab row, a restyled system SearchView, a top banner,
 * hot-search chips and saved-history chips, and swaps the history tags for a suggestion list while
 * the user types. createViewModel stores the view model, initViews reads the optional launch extra
 * into searchIntentView and platform and configures the search box and tabs, and initData
 * subscribes to basic info and history. Listener and observer objects call back into the internal
 * methods, such as handleQueryChange, loadSuggestions, performSearch, showBasicInfo and
 * showHistoryLayout. Submitting a query passes searchIntentView to SearchResultActivity.
 */
package cn.cymenia.app.features.search

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.Analytics2
import cn.rensatix.app.BannerClickListener3
import cn.rensatix.app.ChipClickListenerFactory
import cn.rensatix.app.DismissClickListener2
import cn.rensatix.app.FocusEditTextRunnable
import cn.rensatix.app.GoodsConverter
import com.bumptech.glide.Glide
import cn.rensatix.app.ItemClickCallback
import cn.rensatix.app.QueryTextListener
import cn.rensatix.app.R
import cn.rensatix.app.SearchClearListener
import cn.rensatix.app.SearchHistoryObserver
import cn.rensatix.app.SearchResultObserver2
import cn.rensatix.app.SearchResultObserver3
import cn.rensatix.app.SearchTabCheckListener
import cn.rensatix.app.SearchVisibilityObserver
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.rensatix.app.color
import cn.rensatix.app.dp
import cn.cymenia.app.entity.SearchIntentView
import cn.rensatix.app.gone
import cn.rensatix.app.imageUrl
import cn.rensatix.app.show
import cn.cymenia.app.widget.CustomRadioButton
import cn.cymenia.domin.bean.search.HotSearchBean
import cn.cymenia.domin.bean.search.UserSearchRecordBean
import cn.cymenia.domin.improve.bean.search.SearchBasicBean

import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.android.material.chip.Chip
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseViewModelActivity(), View.OnClickListener {

    // Assigned only in setupSearchView; handleQueryChange and setupResultList read it, so they
    // throw if called before initViews has run.
    internal lateinit var adapter: GoodsSearchAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    // Null until toggleResultView inflates the ViewStub; after that it holds the inflated list and
    // is only shown or hidden.
    internal var resultView: View? = null
    private lateinit var searchForViewModel: SearchForViewModel
    private lateinit var searchIntentView: SearchIntentView
    // Platform code sent with the basic-info request and copied into searchIntentView; defaults to
    // TB and is replaced in initViews when the launch extra carries a non-empty platform.
    internal var platform = "TB"
    // Created on first access and shared by every hot-search and history chip, each of which
    // carries its bean in the chip tag.
    private val hotClickListener by lazy(ChipClickListenerFactory(this))

    // Each call starts a new request for the platform as it stands at that moment and returns a
    // new LiveData, observed for this activity's lifecycle.
    internal fun observeSearchResults() {
        searchForViewModel.loadBasicInfo(platform).observe(this, SearchResultObserver3(this))
    }

    internal fun observeSearchHistory() {
        searchForViewModel.loadSearchHistory().observe(this, SearchHistoryObserver(this))
    }

    private fun setupTabs() {
        // GoodsConverter maps the platform to a child index of rgSearch, and that child is cast to
        // CustomRadioButton; the check listener is attached only after this initial underline is
        // set.
        val index = GoodsConverter.platformToIndex(platform)
        val cam = rgSearch.getChildAt(index) as CustomRadioButton
        cam.setSetUnderLine(true)
        rgSearch.setOnCheckedChangeListener(SearchTabCheckListener(this))
    }

    private fun setupResultList() {
        // Runs right after the stub is inflated, so the cast below relies on the stub's layout
        // being a RecyclerView.
        layoutManager = LinearLayoutManager(this)
        (resultView as RecyclerView).let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    private fun setupSearchView() {
        // SearchView internals are found by their framework resource names; giving the magnifier
        // icon zero size removes it from the row without removing the view.
        val id = searchView.context.resources.getIdentifier("android:id/search_mag_icon", null, null)
        searchView.findViewById<ImageView>(id).layoutParams = LinearLayout.LayoutParams(0, 0)
        //输入文本区域
        val searchTextId = searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
        val searchEditText = searchView.findViewById<View>(searchTextId) as EditText
        val params = searchEditText.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 16.dp
        searchEditText.layoutParams = params
        // Focus is requested now, and the runnable works on the edit text 300 ms later.
        searchView.requestFocus()
        searchView.postDelayed(FocusEditTextRunnable(this, searchEditText), 300)
        searchEditText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        searchEditText.gravity = Gravity.CENTER_VERTICAL
        searchEditText.setHintTextColor(Color.parseColor("#ffbfbfbf"))
        searchEditText.setTextColor(R.color.color_7a7a7a.color())
        searchEditText.textSize = 14f
        val clearId = searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val clearBtn = searchView.findViewById<View>(clearId) as ImageView
        clearBtn.setImageResource(R.drawable.ic_clear_v)
        searchView.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // The OR keeps the existing IME flags, adds the search action key and keeps the keyboard
        // out of full-screen extract mode.
        searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        searchView.setOnQueryTextListener(QueryTextListener(this))
        // The close button's default behaviour is replaced by SearchClearListener, which receives
        // the edit text.
        clearBtn.setOnClickListener(SearchClearListener(this, searchEditText))
        // Built here because the item callback needs the edit text found above.
        adapter = GoodsSearchAdapter(ItemClickCallback(this, searchEditText))
    }

    // Both ids arrive here because the activity registers itself as click listener for
    // searchCancel and clearSearchHistory.
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.searchCancel -> {
                hideKeyboard()
                finish()
            }
            me.jessyan.peach.shop.R.id.clearSearchHistory -> {
                showClearHistoryDialog()
            }
        }
    }

    private fun showClearHistoryDialog() {
        // Only the positive button clears: the view model wipes the cache on a background thread,
        // and the history section is hidden at once without waiting for that.
        val listener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            searchForViewModel.clearSearchCache()
            searchHistoryLayout.gone()
        }
        val dialog = AlertDialog.Builder(this).setMessage("\u786e\u5b9a\u8981\u6e05\u7a7a\u641c\u7d22\u5386\u53f2\u5417\uff1f").setNegativeButton(R.string.cancel, DismissClickListener2).setPositiveButton(R.string.dialog_option_ok, listener).setCancelable(true).show()
        // Buttons can be coloured only after show(), since AlertDialog.getButton returns null
        // before the dialog is created.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(R.color.text_title_sub_color.color())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(R.color.colorPrimary.color())
    }

    // Basic info is requested with platform as it stands here, so initViews must have settled it
    // first.
    override fun initData() {
        searchCancel.setOnClickListener(this)
        observeSearchResults()
        observeSearchHistory()
    }

    // The result list sits in a ViewStub and is inflated on first use
    private fun toggleResultView() {
        // A first call inflates the stub, which takes its place in the hierarchy; later calls find
        // resultView set and only show it. If the stub is not found and resultView is null, no
        // list appears.
        historyTagLayout?.gone()
        val view = resultView
        if (view != null) {
            view.show()
        } else {
            val stub = findViewById<ViewStub>(R.id.searchResultRecyclerView)
            if (stub != null) {
                resultView = stub.inflate()
                setupResultList()
            }
        }
    }

    // Null text makes isBlank null, which matches neither branch, so nothing changes. Blank text
    // such as "  " empties the adapter and restores the history tags; other text shows the list
    // and starts a keyword lookup, with a new observer on each change.
    internal fun handleQueryChange(newText: String?) {
        val isBlank = newText?.isBlank()
        if (isBlank == true) {
            historyTagLayout?.show()
            adapter.setData(emptyList())
            resultView?.gone()
        } else if (isBlank == false) {
            toggleResultView()
            searchForViewModel.searchKeywords(newText!!)
                    .observe(this, SearchResultObserver2(this))
        }
    }

    // The query is stored with null as empty, but the tracked value joins platform and the raw
    // query with an underscore, for example TB_shoes, or TB_null for a null query.
    internal fun performSearch(query: String?) {
        searchIntentView.platform = platform
        searchIntentView.searchWords = query.orEmpty()
        SearchResultActivity.start(this, searchIntentView)
        hideKeyboard()
        Analytics2.getInstance().track(this, "home_search", platform + "_" + query)

    }

    // Empty text is ignored; otherwise SearchVisibilityObserver receives both the text and the
    // Boolean from the view model.
    internal fun loadSuggestions(newText: String) {
        if (newText.isEmpty()) {
            return
        }
        searchForViewModel.loadSuggestions(newText)
                .observe(this, SearchVisibilityObserver(this, newText))
    }

    // Also stores the view model in searchForViewModel, which every other method reads, so this
    // hook has to run before them.
    override fun createViewModel(): ViewModel {
        searchForViewModel = ViewModelProvider(this).get(SearchForViewModel::class.java)
        return searchForViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#FFFFFF").init()

        // The extra is optional: when start was called without a SearchIntentView a fresh default
        // object is used, so searchIntentView is set from here on.
        searchIntentView = if (intent.getParcelableExtra<Parcelable?>(SEARCH_TYPE_KEYWORDS_VALUE) == null) {
            SearchIntentView()
        } else {
            intent.getParcelableExtra(SEARCH_TYPE_KEYWORDS_VALUE)
        }
        // An empty platform from the extra falls back to TB, the same as the field default.
        platform = if (searchIntentView.platform.isEmpty()) {
            "TB"
        } else {
            searchIntentView.platform
        }
        setupSearchView()
        setupTabs()
        clearSearchHistory.setOnClickListener(this)
    }

    override fun getResources(): Resources {
        // Every resource lookup through this activity goes through AdaptScreenUtils.adaptWidth
        // with a 720 design width, so sizes scale with the screen width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 720)
    }

    internal fun showBasicInfo(basicInfo: SearchBasicBean) {
        //大图banner
        if (basicInfo.bannerList.isNullOrEmpty()) {
            searchSingleImageGuid.gone()
        } else {
            searchSingleImageGuid.show()
            // Only the first entry is used: a list of three banners shows bannerList[0] and binds
            // its click listener.
            val bannerList = basicInfo.bannerList!!
            val bannerInfoBean = bannerList[0]
            Glide.with(this).load(bannerInfoBean.imageUrl.imageUrl()).into(searchSingleImageGuid)
            searchSingleImageGuid.setOnClickListener(BannerClickListener3(this, bannerInfoBean))
        }
        //热门产品
        if (basicInfo.hotSearchList.isNullOrEmpty()) {
            // A null or empty list hides the section; showHotSearches shows it again when there is
            // data.
            hotProductsLayout.gone()
        } else {
            val hotInfoBeans = (basicInfo.hotSearchList as MutableList<HotSearchBean>?)!!
            showHotSearches(hotInfoBeans)

        }
    }

    private fun showHotSearches(hotList: MutableList<HotSearchBean>) {
        hotProductsLayout.show()
        // Old chips are removed first, so a repeated call replaces the chips instead of appending
        // to them.
        hotProductsChipGroup.removeAllViews()
        //添加View
        hotList.forEach {
            val chip = Chip(this)
            chip.textSize = 12f
            chip.ellipsize = TextUtils.TruncateAt.END
            chip.text = it.title
            chip.tag = it
            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
            chip.isCloseIconVisible = false
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = false
            chip.chipBackgroundColor = AppCompatResources.getColorStateList(this, R.color.search_history_chip_color_state_list)
            chip.setTextColor(R.color.colorBlack2b2b2b.color())
            chip.setOnClickListener(hotClickListener)
            hotProductsChipGroup.addView(chip)
        }
    }

    // The history section stays hidden until this observer call, and a confirmed clear hides it
    // again.
    internal fun showHistoryLayout(historyList: MutableList<UserSearchRecordBean>) {
        searchHistoryLayout.show()
        showSearchHistory(historyList)
    }

    private fun showSearchHistory(historyList: MutableList<UserSearchRecordBean>) {
        // Same rebuild as the hot list, but the tag holds a UserSearchRecordBean, so the shared
        // listener receives both bean types.
        searchHistoryChipGroup.removeAllViews()
        historyList.forEach {
            val chip = Chip(this)
            chip.text = it.recordValue
            chip.textSize = 12f
            chip.ellipsize = TextUtils.TruncateAt.END
            chip.tag = it
            chip.isCloseIconVisible = false
            chip.chipBackgroundColor = AppCompatResources.getColorStateList(this, R.color.search_history_chip_color_state_list)
            chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
            chip.setTextColor(R.color.colorBlack2b2b2b.color())
            chip.setOnClickListener(hotClickListener)
            searchHistoryChipGroup.addView(chip)
        }
        clearSearchHistory.setOnClickListener(this)
    }
    companion object {
        /**
         * Intent extra key for the optional SearchIntentView; initViews reads the same key.
         */
        const val SEARCH_TYPE_KEYWORDS_VALUE = "sgkw"
        /**
         * Without a SearchIntentView no extra is put, and initViews then builds a default one.
         */
        fun start(context: Context, plainSearchView: SearchIntentView? = null) {
            Intent(context, SearchActivity::class.java).run {
                plainSearchView?.let {
                    putExtra(SEARCH_TYPE_KEYWORDS_VALUE, it)
                }
                context.startActivity(this)
            }
        }
    }

}
