/*
 * Full-screen vertical video pager. initViews builds the request from the launch extras and wires
 * a MultiTypeAdapter whose SlideVideoRecyAdapter renders each VideoAndGoodsView into a ViewPager2;
 * initData then asks FindGoodsVM for the first page. List results, read-count posts and downloads
 * come back as LiveData watched by observer objects that are handed this activity, as are the
 * page-change callback and the auto-poll task, so the public fields here are state those objects
 * can share. Item taps lead to buying, downloading or sharing, and lifecycle hooks pause, resume
 * and release the shared GSYVideoManager player.
 */
package cn.cymenia.app.navigation.circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.rensatix.app.ActionApi
import cn.rensatix.app.AutoPollTask
import cn.rensatix.app.DownloadResultObserver
import cn.rensatix.app.FindGoodsObserver2
import cn.rensatix.app.NavigationHelper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import cn.rensatix.app.ReadCountObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.rensatix.app.SlideVideoPageCallbackProvider
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import cn.rensatix.app.VideoListApi
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.navigation.circle.adapter.ScrollItemAdapter
import cn.cymenia.app.navigation.circle.adapter.SlideVideoRecyAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsVM
import cn.cymenia.app.utilities.DownloadViewModel
import cn.cymenia.app.widget.AutoPollRecycleView
import cn.cymenia.domin.bean.circle.VideoAndGoodsView

import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_find_goods_slide_video.*

import java.util.Timer
import java.util.TimerTask

import kotlin.random.Random

import me.jessyan.peach.shop.R

/**
 * 全屏视频播放
 *
 */
class FindGoodsSlideVideoActivity : BaseSupportActivity(),
    OnRefreshListener,
    OnLoadMoreListener,
    SlideVideoRecyAdapter.OnItemClickListener {

    /**
     * Prefixes that maskedPhone picks from at random.
     */
    private val phonePrefixes: List<String> = listOf(
        "137", "159", "186", "185", "176", "177", "145", "188", "158", "133"
    )

    /**
     * Each read yields a new value: a random prefix, four asterisks, then a number from 1000 to
     * 9998 (the upper bound of nextLong is exclusive), e.g. "186****4821".
     */
    val maskedPhone: String
        get() {
            val randomPrefix = phonePrefixes[(Math.random() * phonePrefixes.size).toInt()]
            val postfix = Random.nextLong(1000L, 9999L).toString()
            return "$randomPrefix****$postfix"
        }

    /**
     * A fresh delay on every read, between 3000 and 9999 ms; startAutoScroll hands one to each new
     * AutoPollTask.
     */
    val randomDelayMillis: Long
        get() = Random.nextLong(3000L, 10000L)

    private lateinit var mSlideRecyAdapter: SlideVideoRecyAdapter
    lateinit var mAdapter: MultiTypeAdapter
    /**
     * The RecyclerView inside verticalPager, taken in initViews; startAutoScroll looks up page
     * views in it.
     */
    lateinit var recycler: RecyclerView
    private lateinit var downloadViewModel: DownloadViewModel
    private lateinit var mFindGoodsVM: FindGoodsVM
    private lateinit var mReq: VideoListApi.VideoListReq
    private lateinit var mAddReadCountReq: ActionApi.ActionReq
    /**
     * These are public so the callback and observers that receive this activity can read and
     * update them; nothing in this class assigns them after start.
     */
    var currentPosition = 0
    var dragStartPosition = 0
    var scrollingBack = false
    var noMoreData = false
    var currentVideoId = 0

    private var isActive = true

    /**
     * Replaced rather than reused in startAutoScroll, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    private var timer: Timer = Timer()

    private lateinit var mTimerTask: TimerTask

    /**
     * Attaches a fresh ScrollItemAdapter over an empty list to the autoScrollRecy inside the child
     * view at index position, then schedules an AutoPollTask that first runs after 3000 ms and
     * then every 4000 ms; position is an index among the RecyclerView's attached child views.
     */
    private fun startAutoScroll(position: Int) {
        val holder = recycler.getChildAt(position)
        val autoScrollRecy: AutoPollRecycleView = holder.findViewById(cn.rensatix.app.R.id.autoScrollRecy)
        val list = arrayListOf<String>()
        val adapter = ScrollItemAdapter()
        autoScrollRecy.adapter = adapter // 初始化RecyclerView
        adapter.data = list
        // Cancelling first stops the previous task from polling an earlier page's list.
        timer.cancel()
        mTimerTask = AutoPollTask(this, autoScrollRecy, randomDelayMillis, list, adapter)
        timer = Timer()
        timer.schedule(mTimerTask, 3000L, 4000L)
    }

    /**
     * Created on first access, which is the registration in initViews; the same instance is
     * unregistered in onDestroy.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy(
        SlideVideoPageCallbackProvider(this)
    )

    var videoList = ArrayList<VideoAndGoodsView>()

    private var pageNumber = 0

    private fun downloadVideo(url: String) {
        // The observer is tied to this activity's lifecycle, so results arriving after destruction
        // are dropped.
        downloadViewModel.downloadVideo(downloadUrl = url).observe(this, DownloadResultObserver(this))
    }

    private fun addReadCount(id: Int) {
        // Each call builds a new request for the given id and posts it; the result goes to the
        // shared ReadCountObserver.INSTANCE.
        mAddReadCountReq = ActionApi.ActionReq(id)
        mFindGoodsVM.postAction(mAddReadCountReq).observe(this, ReadCountObserver.INSTANCE)

    }

    override fun initData() {
        // Depends on mReq, which initViews builds from the intent extras, so it must run after
        // initViews.
        loadVideos(true, false)
    }

    /**
     * Both flags go to the view model and, together with this activity, to FindGoodsObserver2,
     * which receives the returned list.
     */
    private fun loadVideos(isRefresh: Boolean, isLoadingMore: Boolean) {
        mFindGoodsVM.loadVideoList(mReq, isRefresh, isLoadingMore)
            .observe(this, FindGoodsObserver2(this, isRefresh, isLoadingMore))
    }

    override fun initViews(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(cn.rensatix.app.R.color.colorBlack)
            .init();

        // Missing extras default to 0 for both id and type.
        val extraId = intent.getIntExtra(EXTRA_ID, 0)
        val extraType = intent.getIntExtra(EXTRA_TYPE, 0)

        mReq = VideoListApi.VideoListReq(extraId, extraType)

        mAdapter = MultiTypeAdapter()
        mSlideRecyAdapter = SlideVideoRecyAdapter()

        mSlideRecyAdapter.itemClickListener = this
        // Every VideoAndGoodsView item in mAdapter is bound by mSlideRecyAdapter, which reports
        // button taps back through onItemClick.
        mAdapter.register(VideoAndGoodsView::class, mSlideRecyAdapter)
        verticalPager.adapter = mAdapter

        requestPermissionsFor()

        closePage.setOnClickListener(this)
        swipeRefresh.setOnRefreshListener(this as OnRefreshListener)
        swipeRefresh.setOnLoadMoreListener(this as OnLoadMoreListener)
        // Pull-up loading is switched off, so paging at the bottom does not reach onLoadMore.
        swipeRefresh.setEnableLoadMore(false)
        swipeRefresh.setEnableAutoLoadMore(false)
        swipeRefresh.setEnableOverScrollDrag(false)
        videoFooter.setFinishDuration(0)

        GSYVideoManager.instance().setTimeout(4000, true)

        GSYVideoType.setShowType(6)

        // ViewPager2 hosts its pages in a RecyclerView that is its first child; the cast relies on
        // that.
        recycler = (verticalPager.getChildAt(0) as RecyclerView)

        verticalPager.registerOnPageChangeCallback(pageChangeCallback)

        // Users cannot swipe between pages; any page change has to come from code.
        verticalPager.isUserInputEnabled = false
    }


    /**
     * Reloads from the start with the same request built in initViews.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadVideos(
            isRefresh = true,
            isLoadingMore = false
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only ends the footer animation after 1000 ms; no data is requested here.
        refreshLayout.finishLoadMore(1000)

    }

    override fun onClickSafe(v: View?) {
        // closePage was given this listener in initViews; other views are ignored.
        if (v?.id == R.id.closePage) {
            finish()
        }

    }

    override fun onBackPressed() {
        // Players are released before the activity finishes so playback stops at once.
        GSYVideoManager.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and cancelling the timer stop the callback and any AutoPollTask from
        // touching this activity after it is gone.
        verticalPager.unregisterOnPageChangeCallback(pageChangeCallback)
        timer.cancel()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume(false)
    }

    /**
     * Taps come from SlideVideoRecyAdapter; go_buy and video_share use only the first entry of
     * contentGoodsViews, and a null list gives a null platform and goodsId.
     */
    override fun onItemClick(view: View, videoUrl: VideoAndGoodsView) {
        when (view.id) {
            cn.rensatix.app.R.id.go_buy -> {
                NavigationHelper.openJump(
                    this@FindGoodsSlideVideoActivity,
                    GeneralJumpIntent(
                        firstInteger = 0,
                        secondInteger = 0,
                        firstString = videoUrl.contentGoodsViews?.get(0)?.platform,
                        firstLong = videoUrl.contentGoodsViews?.get(0)?.goodsId
                    )
                )
            }

            R.id.video_download -> {
                // toString on a null contentUrl yields the text "null".
                downloadVideo(videoUrl.contentUrl.toString())
            }

            cn.rensatix.app.R.id.video_share -> {
                CreateShareActivity.start(
                    this@FindGoodsSlideVideoActivity,
                    GeneralJumpIntent(
                        firstInteger = 1,
                        firstString = videoUrl.contentGoodsViews?.get(0)?.platform,
                        firstLong = videoUrl.contentGoodsViews?.get(0)?.goodsId
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return cn.rensatix.app.R.layout.activity_find_goods_slide_video
    }

    override fun initFragments(savedInstanceState: Bundle?) {

    }

    override fun bindViewModels(): Boolean {
        return false
    }

    override fun createViewModels(): MutableList<ViewModel> {
        val list = ArrayList<ViewModel>()
        // Scoped to this activity, so the same instances survive configuration changes and repeat
        // calls return them.
        downloadViewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        list.add(downloadViewModel)
        mFindGoodsVM = ViewModelProvider(this).get(FindGoodsVM::class.java)
        list.add(mFindGoodsVM)
        return list
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_TYPE = "type"

        /**
         * Launch helper: packs id and type under EXTRA_ID and EXTRA_TYPE, which initViews reads
         * back.
         */
        fun start(context: Context, id: Int, type: Int) {
            val intent = Intent(context, FindGoodsSlideVideoActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }
}
