/*
 * Shows a list of material items for one content type and category given in the launch intent,
 * loads it page by page through CircleMaterialVM, and turns item taps into detail, share or
 * clipboard actions. initViews reads the extras into one request object and builds the list.
 * initData then asks for the first page, and the adapter's load-more callback asks for later
 * pages; both go through fetchMaterials, which observes a fresh LiveData on each call. Taps on the
 * share counter go through share, which picks a share-creation screen, a share fragment or a
 * bottom sheet. Activity results are passed on to the sharing SDK.
 */
package cn.cymenia.app.navigation.circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.rensatix.app.ActivityWrapper
import cn.rensatix.app.BottomSheetClickListener
import cn.rensatix.app.CircleRefreshListener2
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.ImageObserver
import cn.rensatix.app.MaterialItemUtils
import cn.rensatix.app.MaterialListObserver
import cn.rensatix.app.MaterialListUseCase
import cn.rensatix.app.R
import cn.rensatix.app.ShareImagesDialog
import cn.rensatix.app.SizeConverter
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity
import cn.cymenia.app.features.share.ShareBean
import cn.cymenia.app.features.share.ShareFragment
import cn.cymenia.app.navigation.circle.adapter.CircleMaterialAdapter
import cn.cymenia.app.utilities.ImageVM
import cn.cymenia.app.widget.HorizontalLineDividerDecoration
import cn.cymenia.domin.bean.circle.MaterialItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.activity_circle_content_list.*
import kotlinx.android.synthetic.main.activity_base_topbar.*

class CircleContentListActivity : BaseTopBarActivity(),
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    // Assigned in createViewModels; reading it before that throws, because the property is
    // lateinit.
    private lateinit var mImageVM: ImageVM
    private lateinit var mCircleMaterialVM: CircleMaterialVM

    // Stays -1 until initViews reads the extras. It also stays -1 when the extra is missing.
    private var contentType = -1
    private var categoryId = -1
    // Inflated in initRecyclerView against the list's parent, so layout params resolve, but it is
    // not attached to that parent.
    var emptyView: View? = null
    var shareSheet: ShareImagesDialog? = null
    val wrapper = ActivityWrapper(this)

    lateinit var mCircleMaterialAdapter: CircleMaterialAdapter
    // Built once in initViews and reused for every page. CircleMaterialVM calls setPagingParams on
    // this same instance before each request runs.
    private lateinit var mReq: MaterialListUseCase.GetMaterialListReq

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView
            .addItemDecoration(HorizontalLineDividerDecoration(this, 0, SizeConverter.dpToPx(8f), false))
        mCircleMaterialAdapter = CircleMaterialAdapter()
        // Load-more starts switched off, so onLoadMoreRequested does not fire until something
        // turns it back on for this adapter.
        mCircleMaterialAdapter.setEnableLoadMore(false)
        mCircleMaterialAdapter.setOnItemChildClickListener(this)
        // Passing recyclerView lets the adapter watch scrolling to know when to ask for the next
        // page.
        mCircleMaterialAdapter.setOnLoadMoreListener(this, recyclerView)
        recyclerView.adapter = mCircleMaterialAdapter
        val parent = recyclerView.parent as ViewGroup
        emptyView = layoutInflater.inflate(R.layout.item_empty, parent, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_circle_content_list

    override fun createViewModel(): ViewModel? = null

    // Both view models come from an activity-scoped provider, so they outlive configuration
    // changes. The apply block also fills the lateinit fields as a side effect.
    override fun createViewModels(): MutableList<ViewModel> = mutableListOf<ViewModel>().apply {
        mImageVM = ViewModelProvider(this@CircleContentListActivity)[ImageVM::class.java]
        add(mImageVM)
        mCircleMaterialVM = ViewModelProvider(this@CircleContentListActivity)[CircleMaterialVM::class.java]
        add(mCircleMaterialVM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }


    // Taps are ignored unless they come from a CircleMaterialAdapter. position indexes straight
    // into adapter.data.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter !is CircleMaterialAdapter)
            return
        when (view?.id) {
            R.id.circleShareCount -> share(adapter.data[position] as MaterialItem)
            R.id.circleContent -> {
                val item = adapter.data[position] as MaterialItem
                val itemId: Long? = item.itemId
                // A null, zero or negative itemId opens nothing.
                if (itemId != null && itemId > 0L) {
                    // Only types 1, 2 and 3 open a page: for example, 1 or 2 opens the VIP detail
                    // page and 3 opens the Haitao page. Type 0, a null type and any other value do
                    // nothing.
                    when (item.goodsShareType) {
                        // type 0 opens no detail page here
                        0 -> {
                        }
                        1, 2 -> VipBenefitsGoodsDetailActivity.launch(this, itemId)
                        3 -> HaitaoGoodsDetailActivity.start(this, itemId)
                    }
                }
            }
        }
    }

    private fun share(item: MaterialItem) {
        val itemId: Long? = item.itemId
        // A positive itemId goes to the share-creation screen, with a null goodsShareType sent as
        // 0. Otherwise the text is copied to the clipboard first when present. Then text-type
        // video items share a link, other text-type items share an image, and everything else gets
        // the bottom sheet.
        if (itemId != null && itemId > 0L) {
            CreateShareActivity.start(this, itemId, item.goodsShareType ?: 0)
        } else {
            item.content?.let { ClipboardUtils.copy(it) }
            if (MaterialItemUtils.isTextType(item)) {
                if (MaterialItemUtils.isVideo(item)) {
                    showShareLink(item)
                } else {
                    showShareImage(item)
                }
            } else {
                showShareDialog(item)
            }
        }
    }

    // Scroll-triggered pages skip the refresh spinner because isFirst is false.
    override fun onLoadMoreRequested() {
        fetchMaterials(isFirst = false, isLoadMore = true)
    }

    override fun initData() {
        // The first load sets isFirst, so the spinner shows while it runs.
        fetchMaterials(isFirst = true, isLoadMore = false)
    }

    fun showShareLink(item: MaterialItem) {
        supportFragmentManager?.let {
            // Nullable fields go through toString, so a null value reaches ShareBean as the text
            // "null" and not as null.
            ShareFragment.create(
                ShareBean(
                    item.shareUrl.toString(),
                    item.shareTitle.toString(),
                    item.shareContent.toString(),
                    "stlink",
                    item.sharePic.toString(),
                    ""
                )
            ).showIn(it)
        }
    }

    fun showShareImage(item: MaterialItem) {
        supportFragmentManager?.let {
            // Only the first picture is shared; a null or empty picList gives the text "null".
            val shareImgUrl = item.picList?.getOrNull(0)?.picListUrl.toString()
            ShareFragment.create(
                ShareBean(
                    shareType = "stsi",
                    imageUrl = shareImgUrl
                )
            ).showIn(it)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The keys match those written by start. A missing int extra gives -1, and a missing name
        // gives a null title.
        contentType = intent.getIntExtra("cc_type", -1)
        categoryId = intent.getIntExtra("cc_cid", -1)
        mReq = MaterialListUseCase.GetMaterialListReq(contentType, categoryId)
        topBar.setTitle(intent.getStringExtra("cc_cna"))
        swipeRefresh.setOnRefreshListener(CircleRefreshListener2(this))
        initRecyclerView()
    }

    // Each call observes a new LiveData bound to this activity's lifecycle.
    fun uploadImages(urls: List<String>) {
        mImageVM.saveImagesToAlbum(urls)
            .observe(this, ImageObserver(this))
    }

    fun fetchMaterials(isFirst: Boolean, isLoadMore: Boolean) {
        if (isFirst)
            // Only the first load turns the spinner on here; this method never turns it off.
            swipeRefresh.isRefreshing = true
        // The request is read from mReq, so initViews must have run first. Each call adds an
        // observer bound to this activity's lifecycle.
        mCircleMaterialVM.fetchMaterials(mReq, isFirst, isLoadMore)
            .observe(this, MaterialListObserver(this, isFirst, isLoadMore))
    }

    private fun showShareDialog(item: MaterialItem) {
        // Two entries, single image then multi image; the click listener gets the item along with
        // the tapped index.
        val dialog = QMUIBottomSheet.BottomListSheetBuilder(this)
            .addItem(getString(R.string.dialog_share_single_image))
            .addItem(getString(R.string.dialog_share_multi_image))
            .setOnSheetItemClickListener(BottomSheetClickListener(this, item))
            .build()
        dialog.show()
    }

    companion object {
        const val categoryIdKey = "cc_cid"
        const val categoryNameKey = "cc_cna"

        /**
         * Writes the same three extras that initViews reads back.
         */
        fun start(context: Context, type: Int, cid: Int, cateName: String) {
            val intent = Intent(context, CircleContentListActivity::class.java).apply {
                putExtra("cc_type", type)
                putExtra(categoryIdKey, cid)
                putExtra(categoryNameKey, cateName)
            }
            context.startActivity(intent)
        }
    }
}
