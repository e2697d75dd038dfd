/*
 * Plays a goods video in a looping, auto-starting player and, unless the video-only flag is set,
 * shows a card with the goods' image, title, coupon, earnings, sales, price and shop type. Callers
 * start it through launch, which puts the bean and the flag into the Intent that initViews then
 * reads. The player is paused and resumed with the activity, and onDestroy releases all players
 * through GSYVideoManager. startDownload prepares a download of the video into a newly created
 * file, and buildMediaValues builds the MediaStore fields that describe such a file.
 */
package cn.cymenia.app.features.goods.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import cn.rensatix.app.DownloadListener
import cn.rensatix.app.DownloadManager
import cn.rensatix.app.DownloadStateListener
import cn.rensatix.app.DownloadTask
import com.bumptech.glide.Glide
import cn.rensatix.app.NoOpClickListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import cn.rensatix.app.R
import cn.rensatix.app.StorageRequestClickListener
import cn.rensatix.app.VideoBackClickListener
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.createImagePath
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.domin.bean.goods.GoodsVideoItemBean
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File

class VideoPlaybackActivity : BaseTopBarActivity() {

    /**
     * Destination of the most recent startDownload; null until that method runs.
     */
    private var outputFile: File? = null

    /**
     * One value serves as both the created path's extension and the task's extension, so the two
     * always agree.
     */
    private val fileExtension = "mp4"

    private val pollIntervalMillis = 200L

    override fun getLayoutId(): Int = R.layout.activity_video_playback

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun bindViewModels(): Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        val statusBar = findViewById<View>(R.id.statusBarView)
        ImmersionBar.with(this).statusBarView(statusBar).statusBarDarkFont(true, 0.8f).init()
        // The activity must be started with EXTRA_GOODS_INFO set, as launch does, because the bean
        // is held in a non-null variable.
        val videoInfo: GoodsVideoItemBean = intent.getParcelableExtra(EXTRA_GOODS_INFO)
        // The card and the player are both filled from the same bean before the click listeners
        // are attached.
        bindGoodsInfo(videoInfo)
        setupVideoPlayer(videoInfo)
        findViewById<ImageView>(R.id.goShopping).setOnClickListener(NoOpClickListener)
        // The download button receives this activity and the bean, so that listener can reach this
        // activity's public methods.
        findViewById<ImageView>(R.id.video_download).setOnClickListener(StorageRequestClickListener(this, videoInfo))
    }

    override fun initData() {
    }

    /**
     * 下载视频
     */
    fun startDownload(videoInfo: GoodsVideoItemBean) {
        // A fresh path is created on each call, so an earlier outputFile is replaced, not reused.
        outputFile = File(createImagePath(fileExtension))
        val downloadTask =
            outputFile?.let {
                DownloadTask.Builder(
                    videoInfo.dyVideoUrl.toString(),
                    it
                ).setFileExtension(fileExtension)
                    .setAutoResume(false)
                    .setBufferSize(80)
                    .setCacheEnabled(false)
                    .build()
            }
        // The loading indicator is shown before the state listener is attached to the task.
        showLoading()
        downloadTask?.setListener(DownloadStateListener(this))
    }

    /**
     * 插入媒体资源所需的字段
     */
    fun buildMediaValues(paramFile: File, timestamp: Long): ContentValues? {
        // DATE_TAKEN keeps milliseconds while DATE_MODIFIED and DATE_ADDED take seconds; for
        // example, a timestamp of 1234567 gives 1234567 and 1234.
        return ContentValues().apply {
            @Suppress("DEPRECATION")
            put(MediaStore.Video.Media.TITLE, paramFile.name)
            put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
            put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000)
            put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000)
            put(MediaStore.Video.Media.DATA, paramFile.absolutePath)
            // The length is read when this is called, so it should be called once the file is
            // complete; a missing file gives 0.
            put(MediaStore.Video.Media.SIZE, paramFile.length())
        }
    }

    private fun bindGoodsInfo(videoInfo: GoodsVideoItemBean) {
        // The flag defaults to false, so the card is shown unless the caller asks for video only.
        if (intent.getBooleanExtra(EXTRA_VIDEO_ONLY, false)) {
            findViewById<ConstraintLayout>(R.id.videoGoodsInfo).hide()
        } else {
            findViewById<ConstraintLayout>(R.id.videoGoodsInfo).show()
            Glide.with(this).load(videoInfo.itemPic)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(findViewById<ImageView>(R.id.goodsImage))
            findViewById<TextView>(R.id.goodsTitle).text = videoInfo.shortTitle
            findViewById<TextView>(R.id.goodsCoupon).text =
                String.format(getString(R.string.coupon_amount), videoInfo.couponMoney)
            findViewById<TextView>(R.id.goodsEstimateEarn).text =
                String.format(getString(R.string.estimated_earn), videoInfo.normalTkmoney)
            findViewById<TextView>(R.id.goodsBuyCount).text =
                String.format(getString(R.string.people_buy), videoInfo.itemSale)
            // The currency symbol is drawn at 12sp and the amount at 16sp, both in the same dark
            // colour.
            findViewById<TextView>(R.id.goodsPrice).text =
                SpanUtils.with(findViewById(R.id.goodsPrice)).append(getString(R.string.rmb))
                    .setFontSize(12, true).setForegroundColor(Color.parseColor("#060606"))
                    .append(videoInfo.itemPrice.toString()).setFontSize(16, true)
                    .setForegroundColor(Color.parseColor("#060606")).create()
            // Only a shopType of exactly "B" picks the ic_type_tm icon; any other value, including
            // null, picks ic_type_tb.
            if ("B" == videoInfo.shopType) {
                findViewById<ImageView>(R.id.goodsType).setImageResource(R.drawable.ic_type_tm)
            } else {
                findViewById<ImageView>(R.id.goodsType).setImageResource(R.drawable.ic_type_tb)
            }
        }
    }

    private fun setupVideoPlayer(videoInfo: GoodsVideoItemBean?) {
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).titleTextView.ellipsize =
            TextUtils.TruncateAt.END
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).titleTextView.maxLines = 1
        // The URL and title come from the bean; the true argument asks the player to cache the
        // video while it plays.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUp(
            videoInfo?.dyVideoUrl,
            true,
            videoInfo?.dyVideoTitle
        )
        // Touch gestures on the player are turned off.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setIsTouchWiget(false)
        //设置循环
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).isLooping = true
        // The fullscreen button is hidden, which leaves the back button as the only control in the
        // top bar.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton.hide()
        //设置返回按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.setImageResource(R.drawable.qmui_icon_topbar_back)
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.setOnClickListener(
            VideoBackClickListener(this)
        )

        //开始自动播放
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).startPlayLogic()
    }

    override fun onBackPressed() {
        // Callbacks are cleared before leaving, so player events raised during teardown no longer
        // reach this activity.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setVideoAllCallBack(null)
        super.onBackPressed()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Every GSY player is released, not only this one, and this runs after the superclass has
        // been torn down.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // The player pauses whenever the activity leaves the foreground.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoResume(true)
    }

    /**
     * 下载管理单例
     */
    private class Downloader private constructor() {

        /**
         * Every call below is passed straight to this one manager, which the single instance owns.
         */
        private val downloader: DownloadManager = DownloadManager()

        fun enqueueTask(task: DownloadTask, listener: DownloadListener) {
            downloader.enqueue(task, listener)
        }

        fun add(task: DownloadTask, listener: DownloadListener) {
            downloader.add(task, listener)
        }

        fun cancel(taskId: Int) {
            downloader.cancel(taskId)
        }

        /**
         * The holder is initialised on first access to instance, so the Downloader is created
         * lazily and only once.
         */
        private object InstanceHolder {
            val downloaderInstance = Downloader()
        }

        companion object {
            val instance: Downloader
                get() = InstanceHolder.downloaderInstance
        }
    }

    companion object {
        /**
         * These short keys must match between launch and the reads in initViews and bindGoodsInfo.
         */
        const val EXTRA_GOODS_INFO = "vginf"
        const val EXTRA_VIDEO_ONLY = "vonly"

        /**
         * videoOnly defaults to false, so a plain launch shows the goods card.
         */
        fun launch(context: Context, info: GoodsVideoItemBean, videoOnly: Boolean = false) {
            val intent = Intent(context, VideoPlaybackActivity::class.java)
            intent.putExtra(EXTRA_GOODS_INFO, info)
            intent.putExtra(EXTRA_VIDEO_ONLY, videoOnly)
            context.startActivity(intent)
        }
    }
}
