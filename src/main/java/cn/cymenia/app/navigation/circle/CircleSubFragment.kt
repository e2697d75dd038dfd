package cn.cymenia.app.navigation.circle

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.rensatix.app.CircleMaterialObserver
import cn.rensatix.app.CircleMaterialObserver2
import cn.rensatix.app.CircleMaterialPermissionCallback
import cn.rensatix.app.CirclePermissionCallback2
import cn.rensatix.app.CircleRefreshListener
import cn.rensatix.app.CircleSubMessageObserver
import cn.rensatix.app.CircleTagClickListener
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.DensityUtils
import cn.rensatix.app.MaterialListUseCase
import cn.cymenia.app.navigation.circle.adapter.CircleMaterialAdapter
import cn.rensatix.app.ShareImagesDialog
import cn.rensatix.app.MaterialItemUtils
import cn.rensatix.app.R
import cn.rensatix.app.ShareSheetListener
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity
import cn.cymenia.app.features.share.ShareBean
import cn.cymenia.app.features.share.ShareFragment
import cn.rensatix.app.showToastById
import cn.cymenia.app.utilities.ImageVM
import cn.cymenia.app.widget.HorizontalLineDividerDecoration
import cn.cymenia.domin.bean.circle.MaterialCategory
import cn.cymenia.domin.bean.circle.MaterialImage
import cn.cymenia.domin.bean.circle.MaterialItem
import cn.cymenia.domin.bean.goods.GoodsShareBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * 分享圈子
 *
 */
class CircleSubFragment : BaseSupportFragment(), BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in createViewModels, which must run before any method here touches imageVM or
     * materialVM. Until then the lateinit fields are unset.
     */
    private lateinit var imageVM: ImageVM
    private lateinit var materialVM: CircleMaterialVM
    /**
     * Rebuilt by initRecyclerView each time onSupportVisible runs, and then set as the
     * RecyclerView's adapter.
     */
    lateinit var materialAdapter: CircleMaterialAdapter
    var helper: ShareImagesDialog? = null
    /**
     * Built once in onCreate from circleType and requestFlag. loadMaterials then reuses the same
     * object for every fetch, overwriting only its cateId.
     */
    private lateinit var request: MaterialListUseCase.GetMaterialListReq
    var emptyView: View? = null
    /**
     * Derived in onCreate from circleType: type 1 gives -1 and any other type gives 1.
     * loadMaterials copies it into request.cateId before each fetch, so whatever it holds at that
     * moment selects the category.
     */
    var requestFlag: Int = -1

    /**
     * Read from the arguments under typeArgKey. Only the values 1 and 2 are acted on, and they
     * match TYPE_CREATE_SHARE and TYPE_SHARE_TEXT.
     */
    var circleType: Int = -1

    var selectedIndex: Int = -1
    /**
     * One listener instance is shared by every chip in both the first and second category groups.
     */
    private val chipClickListener: View.OnClickListener = CircleTagClickListener(this)
    val permissionCallback = CirclePermissionCallback2(this)


    /**
     * Both view models are obtained from a provider scoped to this fragment. The same instances
     * are therefore returned for the fragment's lifetime, and both are also handed back in the
     * list.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            this@CircleSubFragment.run {
                imageVM = ViewModelProvider(this@CircleSubFragment).get(ImageVM::class.java)
                add(imageVM)
                materialVM = ViewModelProvider(this@CircleSubFragment).get(CircleMaterialVM::class.java)
                add(materialVM)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, circleType stays -1. If the bundle lacks the key,
        // Bundle.getInt returns 0.
        arguments?.run {
            circleType = getInt(typeArgKey)
        }
        // Example: newInstance(2) gives circleType 2, so requestFlag is 1. newInstance(1) gives
        // requestFlag -1.
        requestFlag = if (1 == circleType)
            -1
        else
            1
        request = MaterialListUseCase.GetMaterialListReq(circleType, requestFlag)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_sub
    }

    /**
     * This runs once, when the fragment is first shown. The adapter is built and the first page
     * is loaded.
     */
    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        this@CircleSubFragment.run {
            // Inside run, this is the fragment, so the refresh listener is given the fragment
            // itself.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(
                CircleRefreshListener(this)
            )
        }

        // 初始化图片列表
        initRecyclerView()

        // 根据圈子的类型决定是否显示第一分类标签
        if (2 == circleType) {
            // The first-level category strip is shown only for type 2. Every other type hides it.
            requireView().findViewById<HorizontalScrollView>(R.id.firstScrollView).run {
                ViewUtils.show(this)
            }
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.firstScrollView).run {
                ViewUtils.hide(this)
            }
        }

        // 加载分类数据和相关的图片
        loadMaterials(true, false)
    }

    /**
     * 初始化图片列表
     */
    private fun initRecyclerView() {
        // The labelled recycler receiver lets setOnLoadMoreListener below name the RecyclerView
        // explicitly. Calls the fragment lacks, such as addItemDecoration and setAdapter, resolve
        // to the RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.circleRecyclerView).run recycler@{
            this@CircleSubFragment.run {
                // 不添加这个无法滚动
                layoutManager = LinearLayoutManager(context)
                context?.let {
                    // Adds an 8dp divider between items. It is skipped when the fragment has no
                    // context.
                    addItemDecoration(HorizontalLineDividerDecoration(it, 0, DensityUtils.dpToPx(8f), false))
                }
                materialAdapter = CircleMaterialAdapter()
                materialAdapter.run {
                    this@CircleSubFragment.run {
                        // Load more starts disabled, so onLoadMoreRequested cannot fire until
                        // something enables it.
                        setEnableLoadMore(false)
                        setOnItemChildClickListener(this@CircleSubFragment)
                        // Binds the paging callback to this RecyclerView, so scrolling it to the
                        // end calls onLoadMoreRequested.
                        setOnLoadMoreListener(this@CircleSubFragment, this@recycler)
                        setAdapter(materialAdapter)
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.circleRecyclerView).run {
            parent.let {
                // Inflated with the RecyclerView's parent only to get layout params; it is not
                // attached. The view is kept in emptyView for later use.
                emptyView = layoutInflater.inflate(R.layout.item_empty, (it as ViewGroup), false)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        context?.run {
            if (adapter is CircleMaterialAdapter) {
                when (view?.id) {
                    // The share button's effect depends on circleType. Type 1 opens the
                    // share-creation screen, and only when itemId is above 0. Type 2 copies the
                    // text to the clipboard and then picks a share route from the item kind. Any
                    // other type does nothing.
                    R.id.circleShareCount -> {
                        val item = adapter.data[position] as MaterialItem? ?: return

                        if (1 == circleType) {
                            if (item.itemId != null && (item.itemId ?: 0L) > 0) {
                                item.itemId?.let {
                                    CreateShareActivity.start(this@run, it, item.goodsShareType ?: 0)
                                }
                            }
                        } else if (2 == circleType) {
                            item.content?.let {
                                ClipboardUtils.copyText(it)
                            }
                            // 分享其他分享圈中的素材
                            if (MaterialItemUtils.isTextType(item)) {
                                if (MaterialItemUtils.isVideo(item)) {
                                    shareLink(item)
                                } else {
                                    shareSingleImage(item)
                                }
                            } else {
                                showShareDialog(item)
                            }
                        }
                    }
                    // Tapping the content opens a goods detail page only when itemId is above 0.
                    // The page is chosen by goodsShareType: 1 or 2 opens the VIP benefits page, 3
                    // opens the Haitao page, and any other value does nothing.
                    R.id.circleContent -> {
                        val item = adapter.data[position] as MaterialItem

                        if (item.itemId != null && ((item.itemId ?: 0L) > 0)) {
                            when (item.goodsShareType) {
                                1, 2 -> VipBenefitsGoodsDetailActivity.launch(
                                        this@run,
                                        item.itemId!!
                                )
                                3 -> HaitaoGoodsDetailActivity.start(
                                        this@run,
                                        item.itemId!!
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Unlike the first load, this does not turn on the refresh spinner, and it asks the view model
     * for the next page.
     */
    override fun onLoadMoreRequested() {
        loadMaterials(false, true)
    }


    /**
     * 设置圈子页面的第一分类标签
     */
    fun populateFirstCategories(categories: List<MaterialCategory>) {
        // Old chips are removed first, so calling this again replaces the strip rather than
        // appending to it.
        requireView().findViewById<ChipGroup>(R.id.circleChipGroupFirst).removeAllViews()
        val chipSpacing = requireView().findViewById<ChipGroup>(R.id.circleChipGroupFirst).chipSpacingHorizontal
        for (i in categories.indices) {
            val category = categories[i]
            requireView().findViewById<ChipGroup>(R.id.circleChipGroup).run {
                (layoutInflater.inflate(
                    R.layout.tao_fen_circle_filter_chip_choice_first,
                    this,
                    false
                ) as Chip).run {
                    setText(category.cateName)
                    tag = category

                    // 通过 selectStatus 设置选中的标签页
                    id = category.id ?: 0
                    category.selectStatus?.let {
                        if (1 == it) {
                            isChecked = true
                        }
                    }
                    setEnsureMinTouchTargetSize(false)
                    ellipsize = TextUtils.TruncateAt.END
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                    // 平分整个scroll view的宽度
                    val newChipWidth = requireView().findViewById<HorizontalScrollView>(R.id.firstScrollView).run {
                        (width - (categories.size - 1) * chipSpacing) / categories.size
                    }
                    layoutParams = ViewGroup.LayoutParams(newChipWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                    setOnClickListener(chipClickListener)
                    requireView().findViewById<ChipGroup>(R.id.circleChipGroupFirst)
                        .addView(this@run)
                }
            }
        }
    }

    /**
     * 设置第二分类标签
     */
    fun populateSecondCategories(categories: List<MaterialCategory>) {
        // Old chips are cleared even when the new list is empty, so an empty list leaves the
        // second strip blank and hidden.
        requireView().findViewById<ChipGroup>(R.id.circleChipGroup).removeAllViews()

        // With no categories, the second scroll view is hidden and nothing is inflated. Otherwise
        // it is made visible before the chips are added.
        if (categories.isNullOrEmpty()) {
            requireView().findViewById<HorizontalScrollView>(R.id.secondScrollView).run {
                ViewUtils.hide(this@run)
            }
            return
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.secondScrollView).run {
                ViewUtils.show(this@run)
            }
        }


        for (i in categories.indices) {
            val category = categories[i]
            requireView().findViewById<ChipGroup>(R.id.circleChipGroup).run {
                (layoutInflater.inflate(R.layout.tao_fen_circle_filter_chip_choice, this, false) as Chip).run {
                    setText(category.cateName)
                    tag = category

                    setEnsureMinTouchTargetSize(false)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                    setOnClickListener(chipClickListener)
                    requireView().findViewById<ChipGroup>(R.id.circleChipGroup).addView(this@run)
                }
            }
        }
    }

    fun shareSingleImage(item: MaterialItem) {
        // Without a fragment manager nothing is shown.
        fragmentManager?.run {
            // Only the first picture is shared. Falling back to "" gives ShareBean a non-null String.
            val firstImage = item.picList?.firstOrNull()?.picListUrl ?: ""
            ShareFragment.create(
                    ShareBean(
                            imageUrl = firstImage,
                            shareType = "stsi"
                    )
            ).showIn(this)
        }
    }

    fun uploadImages(list: List<String>) {
        // Saves the given images to the album. The result is observed on this fragment's lifecycle
        // by CircleSubMessageObserver.
        imageVM.saveImagesToAlbum(
                list
        ).observe(this, CircleSubMessageObserver(this))
    }

    fun shareLink(item: MaterialItem) {
        fragmentManager?.run {
            // Each nullable field is concatenated with "" to give ShareBean a non-null String. The
            // local image path is left empty, so the share is a web link.
            ShareFragment.create(
                    ShareBean(
                            linkUrl = item.shareUrl + "",
                            shareTitle = item.shareTitle + "",
                            shareDes = item.shareContent + "",
                            shareType = "stlink",
                            imageUrl = item.sharePic + "",
                            imageLocalPath = ""
                    )
            ).showIn(this)
        }
    }

    fun shareText(fileName: String) {
        // An empty file name ends the call before any share sheet is built.
        if (fileName.isEmpty()) {
            return
        }
        fragmentManager?.run {
            // Shares an already-saved local file by its path, using the "stlb" share type.
            ShareFragment.create(
                    ShareBean(
                            imageLocalPath = fileName,
                            shareType = "stlb"
                    )
            ).showIn(this)
        }
    }

    /**
     * 分享商品
     */
    private fun shareGoods(shareBean: GoodsShareBean, permissionGranted: Boolean = true, item: MaterialItem? = null) {
        showLoadingDialog()
        val shareLayout = layoutInflater.inflate(R.layout.view_share_with_qrcode, null)
        imageVM.shareGoodsImage(
                shareBean,
                shareLayout
        ).observe(this, CircleMaterialObserver(this, permissionGranted, item))
    }

    fun requestSharePermission(item: MaterialItem) {
        // Only entries with picOrVideoType 1 are counted. If picList is non-null but has none of
        // them, a toast is shown and no permission is requested. A null picList skips this check.
        item.picList?.run {
            val imageList = mutableListOf<MaterialImage>()
            forEach {
                if (it.picOrVideoType == 1) {
                    imageList.add(it)
                }
            }
            if (imageList.isEmpty()) {
                showToastById(R.string.dialog_sharing_multiple_videos_is_not_supported_at_this_time)
                return
            }
        }

        // 首先向系统申请写文件的权限
        requestPermission(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            CircleMaterialPermissionCallback(
                this,
                item
            )
        )
    }


    /**
     * 加载分享圈的素材列表
     */
    fun loadMaterials(reQuery2: Boolean, loadMore: Boolean) {
        // Only a full re-query shows the swipe-refresh spinner. The observer receives both flags,
        // so it can tell a refresh from a page append.
        if (reQuery2) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        }
        // cateId is overwritten on every call, so a later change to requestFlag takes effect on
        // the next load.
        request.cateId = requestFlag
        materialVM.fetchMaterials(request, reQuery2, loadMore).observe(
                this,
                CircleMaterialObserver2(
                        this,
                        reQuery2, loadMore
                )
        )
    }

    private fun showShareDialog(item: MaterialItem) {
        // The items are added in this order, so single-image sharing is the first entry and
        // multi-image sharing the second.
        QMUIBottomSheet.BottomListSheetBuilder(activity)
                .addItem(getString(R.string.dialog_share_single_image))
                .addItem(getString(R.string.dialog_share_multi_image))
                .setOnSheetItemClickListener(ShareSheetListener(this, item))
                .build()
                .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

   companion object {
        /**
         * The argument key that newInstance writes and onCreate reads. Both must use the same
         * constant.
         */
        const val typeArgKey = "cc_type"
        const val TYPE_CREATE_SHARE = 1
        const val TYPE_SHARE_TEXT = 2
        @JvmStatic
        fun newInstance(type: Int): CircleSubFragment {
            val circleSubFragment = CircleSubFragment()
            val bundle = Bundle()
            bundle.putInt(typeArgKey, type)
            circleSubFragment.arguments = bundle
            return circleSubFragment
        }
    }

}
