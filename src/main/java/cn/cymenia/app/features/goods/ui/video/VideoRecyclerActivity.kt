/*
 * Shows the passed goods as vertically paged videos in a ViewPager2. start puts the list and a
 * start position into the intent, and initViews reads them and builds the adapter. initData then
 * hands the list to the adapter, registers the page callback and jumps to the start page. Playback
 * is started by playVideoAt, which finds the visible holder among the pager's attached children,
 * and the activity lifecycle is forwarded to GSYVideoManager. More pages come through loadGoods
 * and downloads through downloadVideo, each observing its own view model.
 */
package cn.cymenia.app.features.goods.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.rensatix.app.AutoPlayRunnableFactory
import cn.rensatix.app.DownloadObserver
import cn.rensatix.app.Logger
import cn.rensatix.app.PagingBase
import com.shuyu.gsyvideoplayer.GSYVideoManager
import cn.rensatix.app.VarargLogTree
import cn.rensatix.app.VideoGoodsClickHandler
import cn.rensatix.app.VideoPageCallbackProvider
import cn.rensatix.app.VideoRecyclerListObserver
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.app.utilities.DownloadViewModel
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.gyf.immersionbar.ImmersionBar

import me.jessyan.peach.shop.R

class VideoRecyclerActivity : BaseViewModelActivity()  {

    lateinit var adapter: VideoRecyclerAdapter
    private lateinit var recycler: RecyclerView
    private var startPosition: Int = 0

    private lateinit var downloadViewModel: DownloadViewModel

    private lateinit var videoListVM: GeneralGoodsListViewModel
    private lateinit var request: PagingBase

    private var videoList: ArrayList<GeneralGoodsBean> = arrayListOf()

    var isReady = true

    private val itemClickListener = VideoGoodsClickHandler(this)

    /**
     * Lazy, so the same instance is registered in initData and unregistered in onDestroy.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy(
        VideoPageCallbackProvider(this)
    )

    val autoPlayRunnable: Runnable by lazy(
        AutoPlayRunnableFactory(this)
    )

    /**
     * Both view models are scoped to this activity and returned to the base class.
     */
    override fun createViewModels(): MutableList<ViewModel> {
        val list = mutableListOf<ViewModel>()
        downloadViewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        list.add(downloadViewModel as ViewModel)

        videoListVM = ViewModelProvider(this).get(GeneralGoodsListViewModel::class.java)
        list.add(videoListVM as ViewModel)

        return list
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    fun loadGoods() {
        // Passes false as the refresh flag, so this only continues paging with the shared request.
        videoListVM.loadGoods(false, request)
            .observe(this, VideoRecyclerListObserver(this))
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            // Only the close button is handled; other ids fall through.
            R.id.closePage -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ViewPager2>(cn.rensatix.app.R.id.vp2).unregisterOnPageChangeCallback(pageChangeCallback)
        // Releases every player so none keeps playing after the page is gone.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(true)
    }

    override fun onPreCreate() {
        super.onPreCreate()

        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()

    }

    override fun initData() {
        // adapter and videoList are set in initViews, which must therefore run before this.
        adapter.goods = videoList
        // 先注册回调，再设置位置
        findViewById<ViewPager2>(cn.rensatix.app.R.id.vp2).registerOnPageChangeCallback(pageChangeCallback)
        // Passing false jumps straight to the page without scrolling through the ones before it.
        findViewById<ViewPager2>(cn.rensatix.app.R.id.vp2).setCurrentItem(startPosition, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing position extra starts at the first page.
        startPosition = intent.getIntExtra(POS_KEY, 0)
        videoList = intent.getParcelableArrayListExtra<GeneralGoodsBean>(TIK_TOK_DATA)

        adapter = VideoRecyclerAdapter(itemClickListener)
        findViewById<ViewPager2>(cn.rensatix.app.R.id.vp2).adapter = adapter
        // ViewPager2的第一个子View是RecyclerView
        val view = findViewById<ViewPager2>(cn.rensatix.app.R.id.vp2).getChildAt(0)
        // Kept so playVideoAt can walk the attached item views.
        recycler = view as RecyclerView

        request = PagingBase()

        findViewById<ImageView>(cn.rensatix.app.R.id.closePage).setOnClickListener(this)

    }

    fun downloadVideo(bean: GeneralGoodsBean) {
        // A null videoUrl is sent as an empty string.
        downloadViewModel.downloadVideo(
            downloadUrl = bean.videoUrl.orEmpty()
        ).observe(this, DownloadObserver(this))
    }

    override fun getLayoutId(): Int {
        return cn.rensatix.app.R.layout.activity_video_recycler
    }

    fun playVideoAt(position: Int) {
        // 由于当前viewPager2里只有当前在屏幕的视频ViewHolder，其他的ViewHolder因为不显示，已经被回收。
        // 所有这里使用tag作为标记在recyclerView中间寻找
        for (i in 0 until recycler.childCount) {
            // Each attached child's tag must hold a VideoRecyclerHolder or the cast throws. With
            // children for items 2, 3 and 4 attached, playVideoAt(3) sets up and starts only the
            // one whose itemPosition is 3. A position with no attached holder plays nothing.
            val childView = recycler.getChildAt(i)
            val viewHolder = childView.tag as VideoRecyclerAdapter.VideoRecyclerHolder
            if (viewHolder.itemPosition == position) {
                Logger.d("startVideoPlayer-->$position")
                with(viewHolder.player) {
                    // The URL is read from adapter.goods by position, so position must index that
                    // list.
                    setUp(adapter.goods[position].videoUrl, true, "")
                    setVideoAllCallBack(VarargLogTree())
                    startPlayLogic()
                }
            }
        }
    }

    companion object {

        /**
         * Both keys are shared by start and initViews.
         */
        const val TIK_TOK_DATA = "tiktokd"
        const val POS_KEY = "pos"

        fun start(
            context: Context,
            initData: ArrayList<GeneralGoodsBean>,
            position: Int
        ) {
            // position indexes initData and becomes the first page shown.
            val intent = Intent(context, VideoRecyclerActivity::class.java)
            intent.putExtra(TIK_TOK_DATA, initData)
            intent.putExtra(POS_KEY, position)
            context.startActivity(intent)
        }

    }

}
