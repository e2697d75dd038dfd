// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; Maven Central serves only
// 2.x, under another package): a vertical layout around its content that refreshes when the content,
// at its top, is pulled down, and loads more when it is pulled up at its end or, with auto load
// more, scrolled to its end. A ClassicsFooter child shows while it loads more.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RefreshLayout {
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = true
    private var autoLoadMore = true
    private var loadMoreWhenNotFull = false
    private var overScrollDrag = true
    private var scrollContentWhenLoaded = true
    private var noMoreData = false
    private val handler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val pullDistance = 60 * resources.displayMetrics.density
    private var downY = 0f
    var isRefreshing = false
        private set
    var isLoading = false
        private set

    init {
        orientation = VERTICAL
    }

    private val content: View? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is ClassicsFooter }
    private val footer: ClassicsFooter? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ClassicsFooter } as ClassicsFooter?

    override fun onFinishInflate() {
        super.onFinishInflate()
        content?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        footer?.visibility = GONE
        (content as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun setOnRefreshListener(listener: OnRefreshListener): SmartRefreshLayout = apply { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout = apply { loadMoreListener = listener }

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout = apply { enableRefresh = enabled }

    override fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = apply { enableLoadMore = enabled }

    fun setEnableAutoLoadMore(enabled: Boolean): SmartRefreshLayout = apply { autoLoadMore = enabled }

    fun setEnableLoadMoreWhenContentNotFull(enabled: Boolean): SmartRefreshLayout = apply { loadMoreWhenNotFull = enabled }

    /**
     * This flag and the next one are stored but never read in this stub, while the library uses
     * them for over-scroll dragging and for scrolling new items into view after a load.
     */
    fun setEnableOverScrollDrag(enabled: Boolean): SmartRefreshLayout = apply { overScrollDrag = enabled }

    fun setEnableScrollContentWhenLoaded(enabled: Boolean): SmartRefreshLayout = apply { scrollContentWhenLoaded = enabled }

    /** Refreshes after [delayed] ms, as a pull would. */
    fun autoRefresh(delayed: Int = 0, duration: Int = 0, dragRate: Float = 1f, animationOnly: Boolean = false): Boolean {
        // The duration and dragRate are ignored in this stub, which has no header, while the
        // library animates its header down over that duration at that drag rate.
        if (!enableRefresh || isRefreshing) return false
        handler.postDelayed({ refresh(animationOnly) }, delayed.toLong())
        return true
    }

    private fun refresh(animationOnly: Boolean = false) {
        if (!enableRefresh || isRefreshing) return
        isRefreshing = true
        if (!animationOnly) refreshListener?.onRefresh(this)
    }

    private fun loadMore() {
        if (!enableLoadMore || noMoreData || isLoading || isRefreshing) return
        isLoading = true
        footer?.visibility = VISIBLE
        loadMoreListener?.onLoadMore(this)
    }

    override fun finishRefresh(delayed: Int): RefreshLayout = apply {
        noMoreData = false
        handler.postDelayed({ isRefreshing = false }, delayed.toLong())
    }

    override fun finishLoadMore(delayed: Int): RefreshLayout = apply {
        handler.postDelayed({
            isLoading = false
            footer?.visibility = GONE
        }, delayed.toLong() + (footer?.finishDuration ?: 0))
    }

    /** Finishes loading and loads no more until the next refresh finishes. */
    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = apply {
        finishLoadMore(0)
        noMoreData = true
    }

    private fun contentFull() = content?.let { it.canScrollVertically(1) || it.canScrollVertically(-1) } ?: false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                val c = content ?: return false
                if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) return true
                if (dy < -touchSlop && enableLoadMore && !c.canScrollVertically(1) && (loadMoreWhenNotFull || contentFull())) return true
            }
        }
        return false
    }

    /**
     * Nothing follows the finger in this stub: the content doesn't move, and only the distance at
     * release counts, 60 dp or more, while the library drags its content and header along with the
     * pull.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val dy = event.y - downY
            if (abs(dy) >= pullDistance) if (dy > 0) refresh() else loadMore()
        }
        return true
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
