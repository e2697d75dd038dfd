/*
 * Shows one blog post's detail page. The blog id comes from the launch intent and is used to
 * observe a detail fetch, which fills a shared `items` list. A `MultiTypeAdapter` renders that
 * list by item class: an image list, a title string, a goods entry, the article and a count
 * summary. The public bind and update methods take `Resource2` results and act only on `Success`;
 * they edit `items` in place and then notify the adapter for the affected rows. `createViewModels`
 * must run before `initData` and the click handling, because those read the lateinit view models.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.BlogContentClickHandler
import cn.rensatix.app.BlogDetailUpdater
import cn.rensatix.app.BlogNumSummary
import cn.rensatix.app.FollowStateObserver
import cn.rensatix.app.GoodsClickHandler
import com.bumptech.glide.Glide
import cn.rensatix.app.LiveDataHelper
import cn.rensatix.app.NumSummaryClickHandler
import cn.cymenia.app.R
import cn.rensatix.app.Resource2
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.hide
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailContentAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailImagesAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailNumSummaryAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogDetailTitleAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.ChooseGoodsAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.rensatix.app.show
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration
import cn.cymenia.domin.bean.circle.GeneralStateWrapper
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_blog_detail.*

class BlogDetailActivity : BaseViewModelActivity() {
    private lateinit var goodStuffViewModel: GoodStuffViewModel
    lateinit var blogManagerViewModel: BlogManagerViewModel
    private lateinit var bloggerViewModel: BloggerViewModel
    // First goods entry of the loaded detail; it stays null when the detail has no goods.
    private var goodsBean: GeneralGoodsBean? = null
    private val adapter = MultiTypeAdapter()
    // Backing list handed to the adapter in `initData`; the bind and update methods mutate it in
    // place rather than replacing it.
    private val items = mutableListOf<Any>()
    // Set from the loaded blogger; until then it is -1. It is sent to the follow-status fetch and
    // the homepage launch.
    private var bloggerId: Long = -1

    // The only place the three view models are created; `initData` and `onClickSafe` read them, so
    // this must run first.
    override fun createViewModels(): MutableList<ViewModel> {
        val models = mutableListOf<ViewModel>()
        goodStuffViewModel = ViewModelProvider(this).get(GoodStuffViewModel::class.java)
        blogManagerViewModel = ViewModelProvider(this).get(BlogManagerViewModel::class.java)
        bloggerViewModel = ViewModelProvider(this).get(BloggerViewModel::class.java)
        models.add(goodStuffViewModel)
        models.add(blogManagerViewModel)
        models.add(bloggerViewModel)
        return models
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blog_detail
    }

    // No single model is returned; the activity's models all come from `createViewModels`.
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(top_status_view)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorTopBar)
            .init()
        // Both views dispatch to `onClickSafe`, which branches on the view id.
        back.setOnClickListener(this)
        toFollowing.setOnClickListener(this)
    }

    override fun initData() {
        // Defaults to -1 when the extra is absent, and that value is passed to the fetch
        // unchanged.
        val blogId = intent.getLongExtra(EXTRA_BLOG_ID, -1)
        // The fetch is observed before the adapter is set up, so `items` is still empty here and
        // is filled when the detail result arrives.
        LiveDataHelper.observe(this, goodStuffViewModel.fetchGoodStuffDetail(blogId), BlogDetailUpdater(this))
        adapter.register(BlogDetailImagesAdapter())
        adapter.register(
            GeneralGoodsBean::class.java,
            ChooseGoodsAdapter(GoodsClickHandler(this))
        )
        // Every `String` in `items` renders as a title row, so only the article title should be
        // added as a plain string.
        adapter.register(String::class.java, BlogDetailTitleAdapter())
        adapter.register(
            BlogNumSummary::class.java,
            BlogDetailNumSummaryAdapter(
                NumSummaryClickHandler(
                    this
                )
            )
        )
        adapter.register(
            BlogModel::class.java,
            BlogDetailContentAdapter(
                BlogContentClickHandler(
                    this
                )
            )
        )
        blogDetailRv.adapter = adapter
        blogDetailRv.addItemDecoration(
            ItemVerticalSpaceDecoration(
                ViewUtils.dpToPx(
                    12
                )
            )
        )
        // The adapter gets the same list instance, so later in-place edits show up once the
        // adapter is notified.
        adapter.items = items
    }

    private fun bindBlogger(model: BloggerModel) {
        bloggerId = model.userId
        // A negative id hides the follow button, but the avatar and name still open the homepage,
        // with that negative id.
        if (bloggerId < 0) {
            toFollowing?.hide()
        } else {
            toFollowing?.show()
        }
        Glide.with(bloggerAvatar).load(model.avatar).into(bloggerAvatar)
        bloggerName.text = model.nikeName
        updateFollowButton(model.followedStatus)
        bloggerAvatar.setOnClickListener(this)
        bloggerName.setOnClickListener(this)
    }

    // Switches text, text colour and background together between the followed and not-followed
    // looks.
    private fun updateFollowButton(followed: Boolean) {
        if (followed) {
            toFollowing.text = getString(R.string.blogger_followed)
            toFollowing.setTextColor(getColorById(R.color.colorWhite))
            toFollowing.background = getDrawableById(R.drawable.shape_round_primary)
        } else {
            toFollowing.text = getString(R.string.follow_bloggers)
            toFollowing.setTextColor(getColorById(R.color.colorPrimary))
            toFollowing.background =
                getDrawableById(R.drawable.shape_round_solid_transparent_border_1673)
        }
    }

    // Anything other than `Success` leaves the button as it is.
    fun onFollowStateChanged(data: Resource2<Boolean>) {
        when (data) {
            is Resource2.Success -> {
                updateFollowButton(data.data)
            }

            else -> {}
        }
    }

    // Appends rows in a fixed order: images if any, title, first goods if any, article, then a
    // `BlogNumSummary` built from the article's counts. For example, with no images and two goods,
    // the rows are title, goods[0], article and summary, which is 4 rows; later goods are dropped.
    fun bindDetail(data: Resource2<GoodStuffDetailModel>) {
        if (data is Resource2.Success) {
            data.data.let {
                bindBlogger(it.blogger)
                if (it.article.images.isNotEmpty()) {
                    // The whole image list goes in as a single row.
                    items.add(it.article.images)
                }
                items.add(it.article.title)
                if (it.goodsBean.isNotEmpty()) {
                    goodsBean = it.goodsBean[0]
                    items.add(it.goodsBean[0])
                }
                items.add(it.article)
                it.article.apply {
                    items.add(
                        BlogNumSummary(
                            blogId = id,
                            collectCount = collectCount,
                            collectStatus = collectedStatus,
                            likeCount = likeCount,
                            likeStatus = likedStatus,
                            shareCount = repostCount
                        )
                    )
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Updates the collect count and state on the first `BlogNumSummary` in `items`. `state` goes
    // through `ViewUtils.asBoolean` and `number` through `ViewUtils.formatCount`. If no summary is
    // present, nothing happens.
    fun updateCollectState(data: Resource2<GeneralStateWrapper>) {
        when (data) {
            is Resource2.Success -> {
                data.data.let {
                    val newState =
                        ViewUtils.asBoolean(it.state)
                    val newNumber = ViewUtils.formatCount(it.number)
                    val summaries = mutableListOf<BlogNumSummary>()
                    items.forEach { item ->
                        if (item is BlogNumSummary) {
                            summaries.add(item)
                        }
                    }
                    val summary = summaries.getOrNull(0)
                    if (summary != null) {
                        // The index is read before removal and is the position reported to the
                        // adapter.
                        val index = items.indexOf(summary)
                        items.removeAt(index)
                        summary.collectCount = newNumber
                        summary.collectStatus = newState
                        items.add(summary)
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            else -> {}
        }
    }

    // Sets `dislike` on the first `BlogModel` in `items` and refreshes that row.
    fun updateDislikeState(data: Resource2<Boolean>) {
        when (data) {
            is Resource2.Success -> {
                val newState = data.data
                val models = mutableListOf<BlogModel>()
                items.forEach { item ->
                    if (item is BlogModel) {
                        models.add(item)
                    }
                }
                val model = models.getOrNull(0)
                if (model != null) {
                    val index = items.indexOf(model)
                    // The model is removed and put back at the same index, so row order and count
                    // stay unchanged for `notifyItemChanged`.
                    items.removeAt(index)
                    model.dislike = newState
                    items.add(index, model)
                    adapter.notifyItemChanged(index)
                }
            }

            else -> {}
        }
    }

    // Only the share count changes, formatted from `number`; the wrapper's `state` is not read
    // here.
    fun updateRepostState(data: Resource2<GeneralStateWrapper>) {
        when (data) {
            is Resource2.Success -> {
                data.data.let {
                    val newNumber = ViewUtils.formatCount(it.number)
                    val summaries = mutableListOf<BlogNumSummary>()
                    items.forEach { item ->
                        if (item is BlogNumSummary) {
                            summaries.add(item)
                        }
                    }
                    val summary = summaries.getOrNull(0)
                    if (summary != null) {
                        val index = items.indexOf(summary)
                        items.removeAt(index)
                        summary.shareCount = newNumber
                        items.add(index, summary)
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            else -> {}
        }
    }

    // Updates the like count and state on the first summary row, in the same way as the collect
    // update, but re-inserts the row at its original index.
    fun updateLikeState(data: Resource2<GeneralStateWrapper>) {
        when (data) {
            is Resource2.Success -> {
                data.data.let {
                    val newState = ViewUtils.asBoolean(it.state)
                    val newNumber = ViewUtils.formatCount(it.number)
                    val summaries = mutableListOf<BlogNumSummary>()
                    items.forEach { item ->
                        if (item is BlogNumSummary) {
                            summaries.add(item)
                        }
                    }
                    val summary = summaries.getOrNull(0)

                    if (summary != null) {
                        val index = items.indexOf(summary)
                        items.removeAt(index)
                        summary.likeCount = newNumber
                        summary.likeStatus = newState
                        items.add(index, summary)
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            else -> {}
        }
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.toFollowing -> {
                // Each tap observes a fresh follow-status fetch for the current `bloggerId`, and
                // the result goes to a `FollowStateObserver` built on this activity.
                LiveDataHelper.observe(
                    this,
                    bloggerViewModel.fetchFollowStatus(bloggerId),
                    FollowStateObserver(this)
                )
            }
            R.id.bloggerAvatar, R.id.bloggerName -> {
                // Passes the id together with whether it is negative.
                BloggerHomepageActivity.launch(this, bloggerId, bloggerId < 0)
            }
        }
    }

    companion object {
        /**
         * The shared key that `start` writes and `initData` reads.
         */
        const val EXTRA_BLOG_ID = "bdid"

        fun start(context: Context, bdId: Long) {
            Intent(context, BlogDetailActivity::class.java).run {
                putExtra(EXTRA_BLOG_ID, bdId)
                context.startActivity(this)
            }
        }
    }
}
