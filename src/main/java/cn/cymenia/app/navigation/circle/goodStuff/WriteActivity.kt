/*
 * Screen for writing a post with a title, body text and a horizontal row of media, either as a new
 * post or as an edit of an existing one whose id arrives in the launch intent. initViews reads the
 * intent extras, sets up the title, tips and draft button for image or video mode, attaches the
 * media adapter and click handlers, and subscribes to a ConfigEvent stream that is disposed at
 * ON_DESTROY. initData then loads an existing image post, and showBlogDetail fills the form and
 * records its remote images in uploadedImages. Both submitting and saving a draft go through
 * submitBlog, which splits the adapter's paths into local files and already uploaded images. Local
 * files are uploaded first; otherwise the remote images go to saveDraft or compressAndSave.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ActivityHelper
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import cn.rensatix.app.ArticleSubmitAction
import com.uber.autodispose.AutoDispose
import cn.rensatix.app.ConfigEvent
import cn.rensatix.app.DraftSaveObserver
import cn.rensatix.app.FinishConsumer
import cn.rensatix.app.ImageItemListener
import cn.rensatix.app.ImagePathsObserver
import cn.rensatix.app.ImageSelectCallback
import cn.rensatix.app.LiveDataHelper
import cn.rensatix.app.LoadBlogObserver
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.Resource2
import cn.rensatix.app.ServiceLocator
import cn.rensatix.app.UploadErrorObserver
import cn.rensatix.app.WritePermissionCallback
import cn.rensatix.app.WriteViewModelInitializer
import cn.rensatix.app.ZStringUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.dp
import cn.rensatix.app.gone
import cn.cymenia.app.navigation.circle.goodStuff.adapter.AddImageAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.UploadFileViewModel
import cn.rensatix.app.showToast
import cn.rensatix.app.showToastById
import cn.rensatix.app.visiable
import cn.cymenia.app.widget.ItemHorizontalSpaceDecoration
import cn.cymenia.domin.improve.request.SaveBlogAsDraftReq
import com.blankj.utilcode.util.BarUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import io.reactivex.schedulers.Schedulers
import java.io.File
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WriteActivity : BaseTopBarActivity() {
    /**
     * Remote image paths of the post being edited, filled only by showBlogDetail; submitBlog uses
     * it to recognise which non-local adapter paths are images that were uploaded before.
     */
    var uploadedImages: MutableList<String> = mutableListOf()
    lateinit var imageAdapter: AddImageAdapter
    private var selectedMedia: ArrayList<String> = arrayListOf()
    /**
     * Defaults to PictureMimeType.ofImage() and is replaced by the intent extra in initViews; it
     * picks the video or image layout and gates loading an existing post in initData.
     */
    var pictureMode = PictureMimeType.ofImage()
    private var isEdit = false
    /**
     * -1 means a new post; only values above 0 are sent as the draft id or used to load details.
     */
    var blogId = -1L

    /**
     * Each view model is created lazily and scoped to this activity; listing them in
     * createViewModels forces their creation at that call.
     */
    private val uploadFileViewModel: UploadFileViewModel by lazy {
        ViewModelProvider(this)[UploadFileViewModel::class.java]
    }
    private val blogManagerViewModel: BlogManagerViewModel by lazy {
        ViewModelProvider(this)[BlogManagerViewModel::class.java]
    }
    private val goodStuffViewModel: GoodStuffViewModel by lazy {
        ViewModelProvider(this)[GoodStuffViewModel::class.java]
    }
    private val presenter: ImageSelectCallback by lazy(WriteViewModelInitializer(this))
    private val imageListener: ImageItemListener by lazy { ImageItemListener(this) }

    override fun createViewModels(): MutableList<ViewModel> =
        mutableListOf(uploadFileViewModel, blogManagerViewModel, goodStuffViewModel)

    /**
     * Submit validates the form first, while the draft button asks for permissions through
     * WritePermissionCallback before anything is saved; the keyboard is hidden in both cases.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.submitBlog -> {
                validateAndSubmit()
                hideKeyboard()
            }

            R.id.save2Draft -> {
                val permissions = getRequiredPermissions(this)
                requestPermissionsFor(
                    this, permissions, WritePermissionCallback(this)
                )
                hideKeyboard()
            }
        }
    }

    /**
     * Checks run in order media, title, content, and the first failure shows its toast and
     * returns, so only one message appears per tap; whitespace-only text passes because isEmpty is
     * used rather than isBlank.
     */
    private fun validateAndSubmit() {
        val addImageAdapter = imageAdapter
        if (addImageAdapter.mediaList.isNullOrEmpty()) {
            showToastById(R.string.please_select_a_media_file)
            return
        }

        val writeBlogTitle = findViewById<EditText>(R.id.writeBlogTitle)
        if (writeBlogTitle.text.toString().isEmpty()) {
            "请填写标题".showToast()
            return
        }

        val writeContentEditText = findViewById<EditText>(R.id.writeContentEditText)
        if (writeContentEditText.text.toString().isEmpty()) {
            "请填写内容".showToast()
            return
        }

        submitBlog(false)
    }

    fun saveDraft(imgIds: List<String>? = null) {
        val req = SaveBlogAsDraftReq()
        // A null id lets the server treat the draft as new, while a positive blogId updates the
        // existing post.
        req.id = if (blogId > 0) blogId else null

        val writeBlogTitle = findViewById<EditText>(R.id.writeBlogTitle)
        req.title = writeBlogTitle.text.toString()
        val writeContentEditText = findViewById<EditText>(R.id.writeContentEditText)
        req.articleContent = writeContentEditText.text.toString()
        if (!imgIds.isNullOrEmpty()) {
            // "[a, b]" -> "a,b"
            req.articleImgId = ZStringUtils.strip(imgIds.toString(), "[]")
                .replace(" ", "")
        }
        // The draft result is observed with this activity as lifecycle owner, so DraftSaveObserver
        // stops receiving once the screen is destroyed.
        blogManagerViewModel.saveDraft(req)
            .observe(
                this,
                DraftSaveObserver(this)
            )
    }

    /**
     * Example: one path on the device and one starting with "http" gives a non-empty local list,
     * so only the device file is uploaded while the full path list travels on to
     * ImagePathsObserver.
     */
    fun submitBlog(isDraftOnly: Boolean = false) {
        val paths = imageAdapter.getPaths()
        if (paths.isEmpty()) {
            showToastById(R.string.please_select_a_media_file)
            return
        }

        val filter = filterLocalImages(paths)
        if (filter.isEmpty()) {
            // Every path is remote here; only those also in uploadedImages are kept, and if none
            // match, nothing is saved and no toast is shown.
            if (uploadedImages.isNotEmpty()) {
                val uploadedImgs = filterUploadedImages(paths)
                if (uploadedImgs.isNotEmpty()) {
                    if (isDraftOnly) {
                        saveDraft(uploadedImgs)
                    } else {
                        compressAndSave(uploadedImgs as ArrayList<String>)
                    }
                }
            } else {
                // No local and no earlier uploaded images: a draft is still saved with text only,
                // but a real submit is refused.
                if (isDraftOnly) {
                    saveDraft()
                } else {
                    Logger.d("用户既没有选择本地图片-->$paths," + "\n也没有之前上传过图片-->$uploadedImages")

                    showToastById(R.string.please_select_a_media_file)
                }
            }
        } else {
            uploadFiles(filter, paths, isDraftOnly)
        }
    }

    /**
     * Result follows the order of uploadedImages, not the adapter order: uploadedImages [u1, u2,
     * u3] with paths [u3, u1] gives [u1, u3].
     */
    private fun filterUploadedImages(images: List<String>): List<String> {
        val uploaded = mutableListOf<String>()
        uploadedImages.forEach {
            if (images.contains(it)) {
                uploaded.add(it)
            }
        }
        return uploaded
    }

    /**
     * Any path not starting with "http" counts as a local file; "https" paths also match the
     * prefix, and the test is case-sensitive.
     */
    private fun filterLocalImages(images: List<String>): List<String> {
        val filter = images.filter {
            !it.startsWith("http")
        }
        return filter
    }

    /**
     * Runs on every focus change, so the bottom bar's margin is set again each time; any failure
     * is only printed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 检查是否有虚拟导航栏
        try {
            if (BarUtils.isNavBarVisible(this)) {
                val defaultNavHeight = BarUtils.getNavBarHeight()
                val writeBlogBottomLayout = findViewById<LinearLayout>(R.id.writeBlogBottomLayout)
                writeBlogBottomLayout?.let {
                    // Lifts the bottom layout by the navigation bar height so the bar does not
                    // cover it; assigning layoutParams back makes the new margin take effect.
                    val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = defaultNavHeight
                    it.layoutParams = lp
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ActivityHelper.setStatusBarForBackground(this)
        val intent = intent
        pictureMode = intent.getIntExtra(EXTRA_PICTURE_MODE, pictureMode)
        isEdit = intent.getBooleanExtra(EXTRA_EDIT, false)
        // The "bdid" key must match the literal written by launch.
        blogId = intent.getLongExtra("bdid", -1)
        // In video mode the draft button is hidden and never gets a click listener, so only submit
        // is possible.
        if (pictureMode == MODE_VIDEO) {
            val topBar: QMUITopBar = findViewById(R.id.topBar)
            topBar.setTitle(getString(R.string.title_post_video))
            val tipsOfInsertMedia = findViewById<TextView>(R.id.tipsOfInsertMedia)
            tipsOfInsertMedia.text = getString(R.string.support_inserting_saved_videos_in_the_album)
            val save2Draft = findViewById<TextView>(R.id.save2Draft)
            save2Draft.gone()
        } else {
            val topBar: QMUITopBar = findViewById(R.id.topBar)
            topBar.setTitle(getString(R.string.title_write_article))
            val tipsOfInsertMedia = findViewById<TextView>(R.id.tipsOfInsertMedia)
            tipsOfInsertMedia.text = getString(R.string.support_inserting_saved_pictures_in_the_album)
            val save2Draft = findViewById<TextView>(R.id.save2Draft)
            save2Draft.visiable()
            findViewById<TextView>(R.id.save2Draft).setOnClickListener(this@WriteActivity)
        }

        val addImageAdapter = AddImageAdapter(this@WriteActivity)
        addImageAdapter.listener = imageListener
        this.imageAdapter = addImageAdapter
        val addImageRv = findViewById<RecyclerView>(R.id.addImageRv)
        addImageRv.layoutManager = LinearLayoutManager(
            this@WriteActivity, LinearLayoutManager.HORIZONTAL, false
        )

        // Items are spaced 8 dp apart along the horizontal list.
        val decoration = ItemHorizontalSpaceDecoration(8.dp)
        addImageRv.addItemDecoration(decoration)
        addImageRv.adapter = addImageAdapter
        addImageRv.setHasFixedSize(true)

        val submitBlog = findViewById<QMUIRoundButton>(R.id.submitBlog)
        submitBlog.setChangeAlphaWhenPress(true)
        submitBlog.setOnClickListener(this@WriteActivity)
        val writeText = findViewById<EditText>(R.id.writeContentEditText)
        // The caret starts at the beginning of the content field.
        writeText?.setSelection(0)

        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Each ConfigEvent is handed to FinishConsumer, and AutoDispose ends the subscription at
        // ON_DESTROY so the activity is not held afterwards.
        ServiceLocator[ConfigEvent::class.java]
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(FinishConsumer(this))
    }

    override fun initData() {
        // Only an edit of an image post with a positive id loads the existing post; showBlogDetail
        // then relies on imageAdapter, which initViews assigns.
        if (isEdit && blogId > 0 && pictureMode == PictureMimeType.ofImage()) {
            val loadBlog = goodStuffViewModel.fetchGoodStuffDetail(blogId)
            LiveDataHelper.observe(this, loadBlog, LoadBlogObserver(this))
        }
    }

    /**
     * images holds only the local paths to upload, while imgPaths is the full adapter list that
     * ImagePathsObserver receives together with the draft flag.
     */
    private fun uploadFiles(
        images: List<String>,
        imgPaths: List<String>,
        isDraftOnly: Boolean
    ) {
        val files = mutableListOf<File>()
        images.forEach {
            files.add(File(it))
        }
        uploadFileViewModel.uploadImages(files)
            .observe(
                this, ImagePathsObserver(this, imgPaths, isDraftOnly)
            )
    }

    fun compressAndSave(images: ArrayList<String>) {
        // The progress dialog opens before ArticleSubmitAction runs on the io scheduler and closes
        // in doOnTerminate, which covers both success and error; results arrive on the main
        // thread.
        showProgress()
        Single.just(images)
            .map(ArticleSubmitAction(this, images))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { closeProgressDialog() }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(UploadErrorObserver(this))
    }

    /**
     * Only Success updates the screen; null and every other Resource2 state leave it unchanged.
     */
    fun showBlogDetail(wd: Resource2<GoodStuffDetailModel>?) {
        if (wd != null) {
            when (wd) {
                is Resource2.Success -> {
                    val detail = wd.data.article
                    val images = detail.images
                    // Clearing first keeps uploadedImages equal to the loaded post's images when
                    // details arrive more than once.
                    uploadedImages.clear()
                    uploadedImages.addAll(images)
                    val title = detail.title
                    val content = detail.content

                    val writeBlogTitle = findViewById<EditText>(R.id.writeBlogTitle)
                    writeBlogTitle.setText(title)
                    val editText = findViewById<EditText>(R.id.writeContentEditText)
                    editText.setText(content)

                    val lst: MutableList<LocalMedia> = mutableListOf()
                    // Each remote image becomes a LocalMedia holding only its path, so these
                    // entries come back from imageAdapter.getPaths() as remote paths that
                    // submitBlog matches against uploadedImages.
                    images.forEach {
                        val m = LocalMedia()
                        m.path = it
                        lst.add(m)
                    }
                    // The whole list is replaced, so a full data-set refresh is needed.
                    imageAdapter.mediaList = lst
                    imageAdapter.notifyDataSetChanged()
                }

                else -> {}
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_write

    /**
     * No single view model is supplied here; the three screen models come from createViewModels.
     */
    override fun createViewModel(): ViewModel? = null

    companion object {
        const val EXTRA_PICTURE_MODE = "pictureMode"
        const val EXTRA_EDIT = "edit"

        const val MODE_IMAGE = 1
        const val MODE_VIDEO = 2

        /**
         * The edit extras are added only for a positive blogId; otherwise the screen opens as a
         * new post with blogId -1 and isEdit false.
         */
        fun launch(context: Context, pictureMode: Int, blogId: Long? = null) {
            val intent = Intent(context, WriteActivity::class.java).apply {
                putExtra(EXTRA_PICTURE_MODE, pictureMode)
                if (blogId != null && blogId > 0) {
                    putExtra(EXTRA_EDIT, true)
                    putExtra("bdid", blogId)
                }
            }
            context.startActivity(intent)
        }
    }
}
