/*
 * Screen that builds and publishes a blog post. It loads an existing article by the id passed in
 * the launch intent and lets the user pick and upload one cover image. The user also chooses a
 * label, a category, related goods and whether reposting is allowed, and the screen then sends all
 * of this as a SaveBlogAsDraftReq. The three view models are created first, and every request
 * method depends on them. Observer and callback objects are handed this activity, and its public
 * fields and methods such as selectedMedia, coverUrl, showCoverImage, uploadSelectedFiles and
 * doPost are the state they can reach. Publishing checks, in order, for the article detail, a
 * selected cover and a network cover URL.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.AllowRepostListener
import cn.rensatix.app.BlogDetailObserver
import cn.rensatix.app.BlogPostSubscriber
import cn.rensatix.app.CategoryObserver
import cn.rensatix.app.ConfigEvent
import cn.rensatix.app.GoodStuffObserver
import cn.rensatix.app.ImageEngineProvider
import com.bumptech.glide.Glide
import cn.rensatix.app.LauncherFactory
import cn.rensatix.app.LiveDataHelper
import cn.rensatix.app.OrderRef
import cn.rensatix.app.PictureSelectorCallback
import cn.rensatix.app.PostBlogFunction
import cn.rensatix.app.PostBlogObserver
import cn.rensatix.app.R
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceLocator
import cn.rensatix.app.RulesClickListener
import cn.rensatix.app.UploadObserver
import cn.rensatix.app.ZStringUtils
import cn.rensatix.app.calcPercent
import cn.rensatix.app.getColorById
import cn.rensatix.app.gone
import cn.rensatix.app.orDefault
import cn.rensatix.app.showToast
import cn.rensatix.app.visible
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.UploadFileViewModel

import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import cn.cymenia.domin.improve.request.BlogGoodsItem
import cn.cymenia.domin.improve.request.SaveBlogAsDraftReq

import com.blankj.utilcode.util.SpanUtils
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import java.io.File

/**
 *
 * 发布一条博文
 */
class PostBlogActivity : BaseTopBarActivity() {
    companion object {
        /**
         * Passing no id stores a null extra under "bdid"; initViews then reads the default -1, so
         * no article detail is requested.
         */
        fun start(context: Context, bid: Long? = null) {
            val starter = Intent(context, PostBlogActivity::class.java)
                .putExtra("bdid", bid)
            context.startActivity(starter)
        }
    }

    /**
     * Assigned in createViewModels; touching it before that throws, because it is lateinit.
     */
    lateinit var goodStuffViewModel: GoodStuffViewModel

    lateinit var blogManagerViewModel: BlogManagerViewModel

    lateinit var uploadFileViewModel: UploadFileViewModel

    // 关联的商品
    var selectedGoods: OrderRef? = null

    // 文章详情
    var articleDetail: ArticleDetailRecordBean? = null

    // 已确认的封面地址（用于最终发布）
    var coverUrl: String? = null

    // 是否允许转发
    var allowRepost: Boolean = true

    // 博客ID
    private var blogId: Long = -1

    // 当前选中的图片
    var selectedMedia: MutableList<LocalMedia> = mutableListOf()

    // 选图结果回调
    private val launcher: PictureSelectorCallback by lazy(LauncherFactory(this))

    // 所属标签
    var labelId: Long = -1

    // 博客类型
    var blogType: Int = -1

    // 所属分类ID
    var cateId: Long = -1

    // 所属分类类型
    private var categoryType: Int = -1

    /**
     * 请求结果
     */
    fun doPost(wd: Resource2<Boolean>?) {
        // Loading and error states are ignored, so the screen stays open unless the publish
        // succeeds.
        if (wd is Resource2.Success) {
            val success = wd.data!!
            // 发送通知
            ServiceLocator.instance.post(ConfigEvent())
            finish()
        }
    }

    /**
     * 请求服务端，获取标签列表
     */
    private fun observeGoods() {
        // 请求服务端，获取标签列表
        goodStuffViewModel.fetchLabels().observe(this, GoodStuffObserver(this))
    }

    /**
     * 请求服务端，获取分类列表
     */
    private fun observeCategories() {
        // The argument 1 is passed unchanged to getLabels; the result goes to CategoryObserver,
        // which receives this activity.
        goodStuffViewModel.getLabels(1).observe(this, CategoryObserver(this))
    }

    /**
     * 发布博文
     */
    private fun postBlog() {
        // The request is built before the detail check, but it is only filled and sent once
        // articleDetail has loaded.
        val request = SaveBlogAsDraftReq()
        if (null == articleDetail) {
            // The detail request may still be running, so a loading message is shown instead of
            // sending an empty post.
            getString(R.string.dialog_loading_data).showToast()
            return
        }

        // 文章详情
        articleDetail?.let { bean ->
            // 博客类型（1图文，其他为视频）
            request.cateType = bean.blogType
            // 设置标题
            request.title = bean.title
            // 设置文章内容
            request.articleContent = bean.content

            // 去掉列表的方括号
            val mediaList = ZStringUtils.strip(
                bean.mediaList.toString(),
                "[]"
            )
            // 去掉空格，作为图片ID列表或视频地址
            val mediaContent = mediaList.replace(" ", "")
            // 更新至请求对象中
            if (1 == bean.blogType) {
                // For picture posts the media list becomes a comma-separated id string. For
                // example, a list printing as [12, 34] is stripped to "12, 34" and then, without
                // spaces, sent as "12,34".
                request.articleImgId = mediaContent
            } else {
                // Any other blogType sends the same joined string as the video address.
                request.videoUrl = mediaContent
            }
        }

        // 发布时需要图片
        if (selectedMedia.isEmpty()) {
            // The cover check comes before the URL check, so with no picture the user is asked to
            // choose one.
            calcPercent(R.string.please_select_a_cover_picture)
            return
        }

        // coverUrl must be a network URL, meaning the upload result. A local path or null fails
        // here and the user is asked to choose another picture.
        if (!URLUtil.isNetworkUrl(coverUrl)) {
            calcPercent(R.string.please_select_another_cover_picture)
            return
        }
        // This is -1 when the screen was opened without a blog id.
        request.id = blogId

        // 设置已经上传好的封面
        request.coverImg = coverUrl

        // 设置当前选择的标签ID与分类ID
        request.cateId = cateId
        request.labelId = labelId

        // 设置转发状态
        request.forwardStatus = allowRepost

        // 如果选择商品，则设置对应的商品
        if (null != selectedGoods) {
            // Only one goods item is ever attached, taken from the last selection.
            val item = BlogGoodsItem(selectedGoods?.orderId, selectedGoods?.name)
            request.contentGoodsViews = arrayListOf(item)
        }

        // 发布博客
        LiveDataHelper.observe(
            this, blogManagerViewModel.publishBlog(request), PostBlogFunction(this)
        )
    }

    /**
     * 弹起选择相册
     */
    private fun openImagePicker() {
        // 过滤网络地址
        val selectedList = mutableListOf<LocalMedia>()
        // Entries that are already network URLs are left out, so only local files are pre-selected
        // in the gallery.
        selectedMedia.forEach {
            if (!URLUtil.isNetworkUrl(it.path)) {
                selectedList.add(it)
            }
        }
        // Exactly one image is required: min and max selection are both 1, GIFs are allowed, and
        // the camera and preview are off.
        val selector: PictureSelectionModel =
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(
                ImageEngineProvider.createEngine()
            ).isWeChatStyle(true).isWithVideoImage(true).isMaxSelectEnabledMask(true)
                .maxSelectNum(1).minSelectNum(1)
                .maxVideoSelectNum(1).closeAndroidQChangeVideoWH(
                    !SdkVersionUtils.checkedAndroid_Q()
                ).isCamera(false).isPreviewImage(false).isPreviewVideo(false)
                .isGif(true).queryMaxFileSize(3.0f)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // The picked media is delivered through launcher, which is created lazily from this
        // activity by LauncherFactory.
        selector.selectionData(selectedList).forResult(launcher)
    }

    /**
     * 获取博文详情
     */
    private fun observeBlogDetail() {
        // Ids of zero or below, including the -1 default, skip the request.
        if (blogId <= 0) return
        // 请求博文详情
        goodStuffViewModel.fetchGoodStuffDetail(blogId).observe(
            this, BlogDetailObserver(this)
        )
    }

    /**
     * 设置说明文字
     */
    private fun setupStatement() {
        // 设置说明文字
        SpanUtils.with(findViewById(R.id.postBlogStatement)).append("星河商城鼓励您创作原创文章，与星粉们真诚地分享交流。切勿发布非法信息或法律法规禁止的言论。如若发现，触犯").setForegroundColor(
            getColorById(
                R.color.color_878787
            )
        ).append("《星河商城社区指导原则》").setForegroundColor(Color.parseColor("#7AA2D7")).setClickSpan(
            RulesClickListener(this)
        ).append("相关条款,您可能会遭到账号封禁等处罚,还请谨慎对待。").create()
    }

    /**
     * 上传图片
     */
    fun uploadSelectedFiles() {
        // 没有图片时，直接返回
        if (selectedMedia.isEmpty()) return
        // 取图片
        val files: MutableList<File> = mutableListOf()
        // androidQToPath is preferred when it is non-empty; otherwise the plain path is used, the
        // same rule showCoverImage applies.
        selectedMedia.forEach {
            val uri = it.androidQToPath
            if (TextUtils.isEmpty(uri)) {
                files.add(File(it.path))
            } else {
                files.add(File(uri))
            }
        }
        // 上传封面至服务器
        uploadFileViewModel.uploadImages(files).observe(
            this, UploadObserver(this)
        )
    }

    /**
     * All three view models are scoped to this activity and returned so the base class receives
     * them. The lateinit fields are assigned here, so this must run before initData or any click
     * handler.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            // 初始化好物视图模型
            goodStuffViewModel = ViewModelProvider(
                this@PostBlogActivity
            )[GoodStuffViewModel::class.java]
            add(goodStuffViewModel)
            // 初始化博客管理视图模型
            blogManagerViewModel = ViewModelProvider(
                this@PostBlogActivity
            )[BlogManagerViewModel::class.java]
            add(blogManagerViewModel)
            // 初始化文件上传视图模型
            uploadFileViewModel = ViewModelProvider(
                this@PostBlogActivity
            )[UploadFileViewModel::class.java]
            add(uploadFileViewModel)
        }
    }

    override fun getTitleRes(): Int {
        return R.string.title_post_article
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_blog
    }

    /**
     * Returns null because this screen uses the list from createViewModels instead of a single
     * model.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // If the intent or the extra is missing, blogId falls back to -1.
        blogId = intent?.getLongExtra("bdid", -1) ?: -1

        // 按下时改变透明度
        findViewById<QMUIRoundButton>(R.id.postBlog).setChangeAlphaWhenPress(true)
        //  设置免责声明
        setupStatement()

        // 选择封面
        findViewById<QMUIRoundFrameLayout>(R.id.selectAImage).setOnClickListener(this)
        // 选择话题
        findViewById<ConstraintLayout>(R.id.selectATopic).setOnClickListener(this)
        // 选择分类
        findViewById<ConstraintLayout>(R.id.selectACategory).setOnClickListener(this)
        // 选择关联商品
        findViewById<ConstraintLayout>(R.id.selectAGoods).setOnClickListener(this)
        // 发布博客
        findViewById<QMUIRoundButton>(R.id.postBlog).setOnClickListener(this)

        // 设置是否允许转发
        findViewById<SwitchCompat>(R.id.allowRepostSwitch).setOnCheckedChangeListener(
            AllowRepostListener(this)
        )
    }

    /**
     * The detail request is started before the loadArticleDetail observer is attached, and both
     * hand their results to observers that receive this activity.
     */
    override fun initData() {
        // 请求文章详情
        observeBlogDetail()

        // 监听文章详情
        blogManagerViewModel.loadArticleDetail().observe(this, PostBlogObserver(this))

        // 监听商品选择结果
        ServiceLocator[OrderRef::class.java].`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this, Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(BlogPostSubscriber(this))
    }

    /**
     * 展示选择的封面
     */
    fun showCoverImage(mediaList: MutableList<LocalMedia>) {
        // The cover is taken from the first media only. androidQToPath wins when it is non-empty,
        // otherwise path is used.
        var uri: String
        // 展示图片
        mediaList.firstOrNull()?.let { media ->
            uri = if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
            // Glide loads the chosen file into the cover view and hides the add-cover hint.
            Glide.with(this)
                .load(uri)
                .into(findViewById<ImageView>(R.id.coverImage))
            // 隐藏添加按钮提示
            findViewById<TextView>(R.id.addACoverImage).gone()
        } ?: run {
            // 展示占位图
            Glide.with(this)
                .load(R.drawable.image_placeholder)
                .into(findViewById<ImageView>(R.id.coverImage))
            // 展示添加按钮提示
            findViewById<TextView>(R.id.addACoverImage).visible()
        }
    }

    /**
     * Clicks are routed by view id to the picker, publish, category, label or goods flows.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // The cover picker pre-selects only the local images from selectedMedia.
            me.jessyan.peach.shop.R.id.selectAImage -> {
                // 选择图片
                openImagePicker()
            }

            me.jessyan.peach.shop.R.id.postBlog -> {
                // 发布博客
                postBlog()
            }

            // Every click starts a new category request and attaches a new observer.
            me.jessyan.peach.shop.R.id.selectACategory -> {
                // 选择分类
                observeCategories()
            }

            // The label list is fetched on each click through observeGoods.
            me.jessyan.peach.shop.R.id.selectATopic -> {
                // 选择标签
                observeGoods()
            }

            // The current goods id, or the orDefault fallback when none is selected, is passed on
            // so the next screen knows the existing choice. The chosen OrderRef comes back through
            // the ServiceLocator stream subscribed in initData.
            me.jessyan.peach.shop.R.id.selectAGoods -> {
                // 选择关联商品
                val intent = GeneralJumpIntent(
                    firstString = getString(R.string.title_choose_goods_for_blog),
                    firstLong = selectedGoods?.orderId.orDefault()
                )
                // 选择物品
                BlogHolderActivity.start(this, intent)
            }
        }
    }

}
