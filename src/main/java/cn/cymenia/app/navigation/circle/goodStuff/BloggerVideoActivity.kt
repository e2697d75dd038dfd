/*
 * Shows a full-screen, swipeable pager of video pages. The video id and single-video flag from the
 * launching Intent build a VideoRequest, GoodStuffViewModel fetches details for it, and a
 * VideoListObserver receives the result. Each page is a BlogVideoFragment built from one
 * GoodStuffDetailModel in the adapter's data list. loadData reads goodStuffViewModel, which is set
 * only in createViewModels, so that must have run before initData.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.rensatix.app.PageCallbackInitializer
import cn.rensatix.app.R
import cn.rensatix.app.VideoListObserver
import cn.rensatix.app.VideoRequest
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.rensatix.app.throttleClick

class BloggerVideoActivity : BaseViewModelActivity() {

    companion object {
        const val EXTRA_VIDEO_ID = "vi"
        const val EXTRA_SINGLE_VIDEO = "singleVideo"

        /**
         * Callers pass the video to open. singleVideo defaults to false, and initData turns true
         * into req.single = 1.
         */
        fun start(context: Context, videoId: Long, singleVideo: Boolean = false) {
            val intent = Intent(context, BloggerVideoActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            intent.putExtra(EXTRA_SINGLE_VIDEO, singleVideo)
            context.startActivity(intent)
        }
    }

    lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var goodStuffViewModel: GoodStuffViewModel
    var currentPosition: Int = 0
    private var singleVideo: Boolean = false
    private lateinit var req: VideoRequest
    private val pageChangeCallback by lazy {
        PageCallbackInitializer(this).invoke()
    }

    override fun createViewModels(): MutableList<ViewModel> {
        val list = mutableListOf<ViewModel>()
        ViewModelProvider(this).get(GoodStuffViewModel::class.java).also {
            list.add(it)
            goodStuffViewModel = it
        }
        return list
    }

    /**
     * The window is set to draw edge to edge under a transparent status bar, and this is done
     * before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // A missing extra gives -1, and a null intent gives a null id; either value is passed
        // straight into VideoRequest.
        val videoId = intent?.getLongExtra(EXTRA_VIDEO_ID, -1)
        req = VideoRequest(videoId)
        // Only a true flag sets req.single. A false or missing flag leaves it at VideoRequest's
        // own value.
        intent?.getBooleanExtra(EXTRA_SINGLE_VIDEO, false)?.takeIf {
            it
        }?.apply {
            req.single = 1
        }
        loadData(true, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewPagerAdapter = ViewPagerAdapter(this)
        findViewById<ViewPager2>(R.id.videoVp2).apply {
            adapter = viewPagerAdapter
            // Keeps up to five pages on each side of the current one alive, so neighbouring
            // fragments stay created while swiping.
            offscreenPageLimit = 5
            registerOnPageChangeCallback(pageChangeCallback)
        }
        findViewById<ImageView>(R.id.closePage)?.throttleClick { finish() }
    }

    fun loadData(isFirstPage: Boolean, invalidate: Boolean) {
        // Each call attaches a new observer tied to this activity's lifecycle. isFirstPage goes to
        // both the observer and the fetch.
        val callback = VideoListObserver(this, isFirstPage)
        goodStuffViewModel.fetchGoodStuffDetails(isFirstPage, req)
            .observe(this, callback)
    }

    override fun getLayoutId() = R.layout.activity_blogger_video
    override fun createViewModel(): ViewModel? = null

    class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Positions map straight to entries, so createFragment(position) needs position <
         * data.size. Assigning a new list does not by itself notify the pager.
         */
        var data: List<GoodStuffDetailModel> = mutableListOf()

        override fun getItemCount(): Int = data.size

        override fun createFragment(position: Int): Fragment {
            return BlogVideoFragment.newInstance(data[position])
        }
    }
}
