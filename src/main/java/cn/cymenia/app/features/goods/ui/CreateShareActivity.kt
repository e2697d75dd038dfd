/*
 * Loads share data for one item and lets the user build a share from one chosen image plus
 * selectable text lines, then send it to a platform, save it to the album or copy the text.
 * initViews hides the content behind a spinner and registers this activity as click listener;
 * initData reads the launch extra and observes loadShareGoods, whose ShareObserver calls
 * renderShareData to fill the image and text adapters. Clicks go through onClickSafe, either to
 * toggleOption/updateContent, which edit the adapter's text list using the option view id as a
 * tag, or to shareQrCodeImage, whose observer routes the generated image path by platform. State
 * shared across these steps is goodsShareBean, selectedImagePath, shareContentSelectSet and the
 * text adapter's items.
 */
package cn.cymenia.app.features.goods.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.PagingState
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.rensatix.app.Resource2
import cn.rensatix.app.SettingsState
import cn.rensatix.app.ShareDialogClickListener
import cn.rensatix.app.ShareDialogClickListener2
import cn.rensatix.app.ShareImageListener
import cn.rensatix.app.ShareInfoReq
import cn.rensatix.app.ShareResultListener3
import cn.rensatix.app.SizeConverter
import cn.rensatix.app.UserPreferences
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.showToast
import cn.rensatix.app.showToastById
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.adapter.ShareContentAdapter
import cn.cymenia.app.features.goods.adapter.ShareSelectImageAdapter
import cn.cymenia.app.features.share.ShareViewModel
import cn.cymenia.app.utilities.ImageVM
import cn.cymenia.app.widget.VerticalDividerDecoration
import cn.cymenia.domin.bean.goods.GoodsShareBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File
import java.util.TreeSet

/**
 * 创建分享页面
 *
 *
 * 支持分享文本
 * 支持多个图片
 */
class CreateShareActivity : BaseTopBarActivity() {


    /**
     * Assigned in createViewModels; composes the share image and saves images to the album.
     */
    private lateinit var imageViewModel: ImageVM
    private lateinit var goodsShareViewModel: ShareViewModel
    /**
     * Stays null until renderShareData runs; shareQrCodeImage returns early while it is null.
     */
    private var goodsShareBean: GoodsShareBean? = null
    private lateinit var shareImageAdapter: ShareSelectImageAdapter
    private lateinit var shareContentAdapter: ShareContentAdapter
    /**
     * Built in renderShareData and handed to the text adapter; later toggles edit
     * shareContentAdapter.items, not this list.
     */
    private lateinit var shareContentDataList: ArrayList<PagingState>
    /**
     * Ids of the checked text option views; toggleOption reads its emptiness to decide whether an
     * uncheck must be undone.
     */
    private lateinit var shareContentSelectSet: TreeSet<Int>
    /**
     * Set to the first image in renderShareData; shareQrCodeImage does nothing while it is null or
     * empty.
     */
    var selectedImagePath: String? = null
    /**
     * Built lazily once by createWeChatDialog and reused for every WeChat or Moments share.
     */
    var wechatDialog: CommonDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_create_share
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * Both models come from ViewModelProvider(this), so they are activity-scoped; both lateinit
     * fields must be set here before initData or any click uses them.
     */
    override fun createViewModels(): List<ViewModel> {
        val viewModels: MutableList<ViewModel> = ArrayList()
        imageViewModel = ViewModelProvider(this).get(
            ImageVM::class.java
        )
        viewModels.add(imageViewModel)
        goodsShareViewModel = ViewModelProvider(this).get(
            ShareViewModel::class.java
        )
        viewModels.add(goodsShareViewModel)
        return viewModels
    }

    /**
     * One listener instance is passed to every ShareAction this screen starts.
     */
    private val shareListener: UMShareListener = ShareResultListener3()

    override fun getTitleRes(): Int {
        return R.string.title_create_share
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMShareAPI instance so platform results coming back through
        // onActivityResult reach the SDK and its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Content and bottom bar stay hidden with the spinner showing until renderShareData
        // succeeds.
        ViewUtils.hide(findViewById<View>(R.id.shareScrollView))
        ViewUtils.hide(findViewById<View>(R.id.shareBottom))
        ViewUtils.show(findViewById<View>(R.id.pbLoading))

        shareContentAdapter = ShareContentAdapter()
        /**
         * 商品分享-->分享内容(淘口令或者邀请码或商品标题等).
         */
        val goodsShareContentRv = findViewById<RecyclerView>(R.id.shareGoodsContentRv)
        goodsShareContentRv.adapter = shareContentAdapter
        /**
         * 商品图片
         */
        val linearLayoutManager = LinearLayoutManager(this)
        // Images scroll horizontally with a 6 dp gap from the divider decoration.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            VerticalDividerDecoration(
                SizeConverter.dpToPx( 6f)
            )
        )
        shareImageAdapter = ShareSelectImageAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(shareImageAdapter)
        shareImageAdapter.setOnImageActionListener(ShareImageListener(this))

        shareContentSelectSet = TreeSet()
        // The TKL option starts in the set, so the set is not empty before any click.
        shareContentSelectSet.add(me.jessyan.peach.shop.R.id.shareTKL)

        findViewById<AppCompatCheckedTextView>(R.id.shareTKL).setOnClickListener(this)
        findViewById<AppCompatCheckedTextView>(R.id.shareDownloadLink).setOnClickListener(this)
        findViewById<AppCompatCheckedTextView>(R.id.shareInviteCode).setOnClickListener(this)

        findViewById<TextView>(R.id.downloadImages).setOnClickListener(this)

        findViewById<TextView>(R.id.weChat).setOnClickListener(this)
        findViewById<TextView>(R.id.moment).setOnClickListener(this)
        findViewById<TextView>(R.id.qq).setOnClickListener(this)
        findViewById<TextView>(R.id.qzone).setOnClickListener(this)
        findViewById<QMUIRoundButton>(R.id.copyTkl).setOnClickListener(this)
    }

    override fun initData() {
        // The `!!` throws if the activity is started without this extra; start() always puts it,
        // and missing fields fall back to -1, "" and -1.
        val shareIntent = intent.getParcelableExtra<GeneralJumpIntent>(SHARE_EXTRA_KEY)
        val params = ShareInfoReq(
            shareId = shareIntent!!.firstLong ?: -1L,
            platform = shareIntent.firstString ?: "",
            shareType = shareIntent.firstInteger ?: -1
        )
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        goodsShareViewModel.loadShareGoods(params).observe(this, ShareObserver(this))
    }

    private class ShareObserver(private val activity: CreateShareActivity) :
        Observer<Resource2<GoodsShareBean>> {
        override fun onChanged(shareData: Resource2<GoodsShareBean>) {
            // Only Success is rendered; any other state leaves the spinner showing.
            if (shareData is Resource2.Success) activity.renderShareData(shareData.data)
        }
    }

    /**
     * Example: smallImages ["a","b"] and shareContent "title|link" give images a (selected) and b,
     * and text lines "title", "link", plus a TKL line tagged with the shareTKL id when that option
     * is checked.
     */
    internal fun renderShareData(goodsShareBean: GoodsShareBean) {
        ViewUtils.show(findViewById<View>(R.id.shareScrollView))
        ViewUtils.show(findViewById<View>(R.id.shareBottom))
        ViewUtils.hide(findViewById<View>(R.id.pbLoading))

        this.goodsShareBean = goodsShareBean
        //填充圖片
        val smallImages = goodsShareBean.smallImages
        val paginatedItems: ArrayList<SettingsState> = ArrayList()
        if (smallImages != null) {
            for (smallImage in smallImages) {
                val clipboardItem = SettingsState()
                // The enabled flag marks the selected image; only the first one is set true below.
                clipboardItem.enabled = false
                clipboardItem.text = smallImage
                paginatedItems.add(clipboardItem)
            }
        }
        // With no images or empty share content, the screen returns to the loading state and the
        // adapters are never filled, so selectedImagePath stays null and the share buttons do
        // nothing.
        if (paginatedItems.isEmpty() || ViewUtils.nullToEmpty(goodsShareBean.shareContent).length == 0) {
            showToast("分享服务暂不可用")
            ViewUtils.hide(findViewById<View>(R.id.shareScrollView))
            ViewUtils.hide(findViewById<View>(R.id.shareBottom))
            ViewUtils.show(findViewById<View>(R.id.pbLoading))
            return
        }
        paginatedItems[0].enabled = true
        selectedImagePath = paginatedItems[0].text
        shareImageAdapter.setData(paginatedItems)
        shareImageAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.shareSelectedQrCodeImageContent).setText(
            SpanUtils.with(
                findViewById<TextView>(
                    R.id.shareSelectedQrCodeImageContent
                )
            )
                .append(getString(R.string.share_image))
                .setFontSize(14, true)
                .setForegroundColor(getColorById(R.color.color_333))
                .append(getString(R.string.share_image_with_qrcode))
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#b1b1b1"))
                .create()
        )
        shareContentDataList = ArrayList()
        val shareContent = goodsShareBean.shareContent ?: getString(R.string.app_name)
        // Text lines are added only when the content splits into more than one piece; content
        // without "|" leaves the list empty.
        if (shareContent.contains("|")) {
            // dropLastWhile removes trailing empty pieces: "a|b|" gives ["a","b"], while "a|"
            // gives ["a"], which is too short and adds nothing.
            val split =
                shareContent.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size > 1) {
                for (item in split) {
                    val content: PagingState = PagingState()
                    content.keyword = item
                    shareContentDataList.add(content)
                }
                val shareTKL = findViewById<AppCompatCheckedTextView>(R.id.shareTKL)
                if (shareTKL.isChecked) {
                    val tklContent: PagingState = PagingState()
                    tklContent.keyword = goodsShareBean.tbkPwdContent.toString()
                    // page holds the option view id so updateContent can later remove exactly this
                    // line.
                    tklContent.page = me.jessyan.peach.shop.R.id.shareTKL
                    shareContentDataList.add(tklContent)
                }
            }
        }
        //加載文本數據
        shareContentAdapter.items = shareContentDataList
    }

    /**
     * The three checkable options toggle text lines, copyTkl copies the joined text, and the
     * remaining buttons generate the image and hand it on by platform.
     */
    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.shareTKL -> {
                val tkl = goodsShareBean?.tbkPwdContent
                toggleOption(v, tkl.toString())
            }

            me.jessyan.peach.shop.R.id.shareDownloadLink -> {
                // The download URL is filled into the string resource's format placeholder.
                val downloadLink = java.lang.String.format(
                    getString(
                        R.string.share_download_link_s
                    ), goodsShareBean?.appDownloadUrl
                )
                toggleOption(v, downloadLink)
            }

            me.jessyan.peach.shop.R.id.shareInviteCode -> {
                val inviteCode = java.lang.String.format(
                    getString(
                        R.string.share_invite_code_s
                    ), goodsShareBean?.userCode
                )
                toggleOption(v, inviteCode)
            }

            me.jessyan.peach.shop.R.id.downloadImages -> {
                // MORE is routed by ShareResultObserver to saving the image in the album rather
                // than to a platform.
                shareQrCodeImage(SHARE_MEDIA.MORE)
            }

            me.jessyan.peach.shop.R.id.copyTkl -> {
                // Copies whatever lines the text adapter currently holds, in list order.
                ClipboardUtils.copyText(buildShareContent())
                showToastById(R.string.copy_completed)
            }

            me.jessyan.peach.shop.R.id.weChat -> {
                shareQrCodeImage(SHARE_MEDIA.WEIXIN)
            }

            me.jessyan.peach.shop.R.id.moment -> {
                shareQrCodeImage(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            me.jessyan.peach.shop.R.id.qq -> {
                shareQrCodeImage(SHARE_MEDIA.QQ)
            }

            me.jessyan.peach.shop.R.id.qzone -> {
                shareQrCodeImage(SHARE_MEDIA.QZONE)
            }
        }
    }

    /**
     * 切换内容选项
     */
    private fun toggleOption(view: View?, content: String) {
        // The cast expects an AppCompatCheckedTextView; only the three option branches call this.
        val actv = view as AppCompatCheckedTextView
        // Checking appends the option's line at the end of the list; unchecking removes every line
        // tagged with its id.
        if (!actv.isChecked) {
            //选中
            actv.isChecked = true
            shareContentSelectSet.add(actv.id)
            updateContent(true, actv.id, content)
        } else {
            //取消选中
            actv.isChecked = false
            shareContentSelectSet.remove(actv.id)
            updateContent(false, actv.id, "")
            //如果shareContentSelectSet为空,则强制保持当前项选中状态
            if (shareContentSelectSet.isEmpty()) {
                //强制保持选中
                actv.isChecked = true
                updateContent(true, actv.id, content)
            }
        }
    }

    /**
     * 更新选中内容项.
     */
    private fun updateContent(add: Boolean, id: Int, content: String) {
        // Entries are matched by page, so lines from the split share content are only removed if
        // their page happens to equal the id.
        if (add) {
            val xxx = shareContentAdapter.items
            val shareContent: PagingState = PagingState()
            shareContent.keyword = content
            shareContent.page = id
            xxx.add(shareContent)
            // The same list is assigned back after the append.
            shareContentAdapter.items = xxx
        } else {
            // Removal builds a new list rather than editing the adapter's list in place.
            val newDataSet: ArrayList<PagingState> = ArrayList()
            for (pagingState in shareContentAdapter.items) {
                if (pagingState.page != id) {
                    newDataSet.add(pagingState)
                }
            }
            shareContentAdapter.items = newDataSet
        }
    }

    /**
     * Each keyword is followed by a newline: ["a","b"] gives "a\nb\n", and an empty list gives "".
     */
    private fun buildShareContent(): String {
        val stringBuilder = StringBuilder()
        for (paginatedItem in shareContentAdapter.items) {
            stringBuilder.append(paginatedItem.keyword)
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    /**
     * Builds only on the first call; the cancel and go buttons get their own listeners holding
     * this activity.
     */
    private fun createWeChatDialog() {
        if (wechatDialog == null) {
            wechatDialog = CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_share_to_wechat)
                .setClickListener(
                    R.id.shareWeChatCancel,
                    ShareDialogClickListener(this)
                )
                .setClickListener(
                    R.id.shareWeChatGo, ShareDialogClickListener2(
                        this
                    )
                )
                .build()
        }
    }

    /**
     * The share runs inside the callback passed to requestPermission for storage write access.
     */
    internal fun shareWithPermission(shareMedia: SHARE_MEDIA, imagePath: String) {
        requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            shareImage(shareMedia, shareListener, imagePath)
        }
    }

    /**
     * The observer dismisses the progress shown earlier by shareQrCodeImage.
     */
    private fun loadImages(imagePathList: List<String>) {
        imageViewModel.saveImagesToAlbum(imagePathList)
            .observe(this, ImageListObserver(this))
    }

    private class ImageListObserver(private val activity: CreateShareActivity) :
        Observer<Resource<String>> {
        override fun onChanged(result: Resource<String>) {
            activity.dismissProgress()
            // Only success shows a toast; other results just close the progress.
            if (result.status == Resource.SUCCESS) showToast("保存成功")
        }
    }

    private fun shareImage(
        shareMedia: SHARE_MEDIA,
        shareListener: UMShareListener,
        imagePath: String
    ) {
        // An empty path ends the share silently.
        if (imagePath.isEmpty()) {
            return
        }
        val umImage = UMImage(this, File(imagePath))
        // SCALE compression is applied to the image before it is handed to the platform.
        umImage.compressStyle = UMImage.CompressStyle.SCALE
        ShareAction(this) //传入平台
            .setPlatform(shareMedia) //传入要分享的的内容
            .withMedia(umImage)
            .setCallback(shareListener)
            .share()
    }

    /**
     * Requires loaded data and a selected image; showProgress here is paired with dismissProgress
     * in the observers.
     */
    private fun shareQrCodeImage(shareMedia: SHARE_MEDIA) {
        if (goodsShareBean == null) return
        if (selectedImagePath.isNullOrEmpty()) return
        showProgress()
        // Inflated without a parent and passed to the view model, which renders it together with
        // the selected image.
        val qrCodeView = layoutInflater.inflate(R.layout.view_share_with_qrcode, null)
        imageViewModel.shareGoodsImage(goodsShareBean!!, qrCodeView, selectedImagePath)
            .observe(this, ShareResultObserver(this, shareMedia))
    }

    private class ShareResultObserver(private val activity: CreateShareActivity, private val shareMedia: SHARE_MEDIA) :
        Observer<Resource<String>> {
        /**
         * Progress is dismissed on every update before the status check, so a failed or empty
         * result closes the spinner and stops.
         */
        override fun onChanged(result: Resource<String>?) {
            val s = result?.data
            activity.dismissProgress()
            if (result?.status != Resource.SUCCESS || s == null) return
            when (shareMedia) {
                // WeChat and Moments open the confirmation dialog instead of sharing directly.
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    activity.createWeChatDialog()
                    activity.wechatDialog?.show()
                }

                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                    // QQ and Qzone share the generated file straight away once permission is
                    // granted.
                    activity.shareWithPermission(shareMedia, s.toString())
                }

                SHARE_MEDIA.MORE -> {
                    activity.loadImages(listOf(s.toString()))
                }

                else -> {}
            }
        }
    }



    companion object {
        /**
         * Extra key under which start() stores the launch intent and initData reads it back.
         */
        const val SHARE_EXTRA_KEY = "sharegty"

        /**
         * If the stored relationId is empty, a jump is opened instead and this screen is never
         * started.
         */
        fun start(context: Context, generalJumpIntent: GeneralJumpIntent) {
            if (TextUtils.isEmpty(UserPreferences.getInstance().relationId)) {
                NavigationHelper.openJump(context, GeneralAdsBean("TBAU", ""))
                return
            }
            val intent = Intent(context, CreateShareActivity::class.java)
            intent.putExtra(SHARE_EXTRA_KEY, generalJumpIntent)
            context.startActivity(intent)
        }

        /**
         * Kept so older call sites compile; its body is Unit and starts nothing.
         */
        @Deprecated(message = "This function is no longer being maintained.")
        fun start(context: Context, shareId: Long, goodsType: Int = 0) = Unit
    }
}
