/*
 * Shows one blog article as a video page: it plays the article's video, shows the blogger's
 * avatar, name and follow button, the first attached goods item, collect and like icons, and a
 * description that can be expanded and collapsed. onCreate reads the parcelled model from the
 * arguments into goodStuffDetailModel, articleId and blogger, and initViews renders the page from
 * those. Clicks are routed by view id to onClickView. Follow, collect and like actions observe a
 * view-model result; on success they write the new state back into the model and refresh the
 * matching view. Playback starts in onResume, pauses in onPause and is released when the view or
 * fragment is destroyed.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import cn.rensatix.app.R
import cn.rensatix.app.Resource2
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.hide
import cn.rensatix.app.nullToEmpty
import cn.rensatix.app.observe
import cn.rensatix.app.orDefault
import cn.rensatix.app.setCompoundDrawable
import cn.rensatix.app.show
import cn.rensatix.app.throttleClick
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BloggerViewModel
import cn.cymenia.domin.bean.circle.GeneralStateWrapper
import kotlinx.android.synthetic.main.fragment_blog_video.*

class BlogVideoFragment : BaseViewModelFragment() {

    // newInstance stores the model under ARG_MODEL_KEY, and onCreate reads it back with the same
    // key, so both must stay in step.
    companion object {

        const val ARG_MODEL_KEY = "goodstuffdetailmodel"

        @JvmStatic
        fun newInstance(model: GoodStuffDetailModel): BlogVideoFragment {
            return BlogVideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MODEL_KEY, model)
                }
            }
        }
    }

    // This field and bloggerViewModel are lateinit and are assigned only in createViewModels;
    // reading either before then throws UninitializedPropertyAccessException.
    private lateinit var blogManagerViewModel: BlogManagerViewModel
    private lateinit var bloggerViewModel: BloggerViewModel
    // Stays null if the fragment has no arguments; every read is null-safe, so the views are then
    // filled with empty values.
    private var goodStuffDetailModel: GoodStuffDetailModel? = null
    // Captured once in onCreate; the avatar and name clicks take the user id from here, while
    // follow results are written through goodStuffDetailModel.
    private var blogger: BloggerModel? = null
    private var playReady = false
    // Holds -1 until onCreate replaces it with the article id; the read count, repost, favorite
    // and like calls all send this value.
    private var articleId = -1L

    private fun updateFollowButton(isFollowing: Boolean) {
        if (isFollowing) {
            toFollowing.apply {
                text = getString(R.string.blogger_followed)
                background = getDrawableById(R.drawable.shape_round_primary)
            }
        } else {
            toFollowing.apply {
                text = getString(R.string.follow_bloggers)
                background =
                    getDrawableById(R.drawable.shape_round_solid_transparent_border_white)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blog_video
    }

    // Both view models are scoped to this fragment through ViewModelProvider(this), and they are
    // returned so the base class receives them.
    override fun createViewModels(): MutableList<ViewModel> {
        return mutableListOf<ViewModel>().apply {
            blogManagerViewModel =
                ViewModelProvider(this@BlogVideoFragment).get(BlogManagerViewModel::class.java)
            add(blogManagerViewModel)
            bloggerViewModel =
                ViewModelProvider(this@BlogVideoFragment).get(BloggerViewModel::class.java)
            add(bloggerViewModel)
        }
    }

    // The model, article id and blogger must be read here, before initViews, because initViews
    // renders only from these fields.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.goodStuffDetailModel =
                it.getParcelable<GoodStuffDetailModel>(ARG_MODEL_KEY)
            this.articleId = goodStuffDetailModel?.article?.id.orDefault()
            this.blogger = this.goodStuffDetailModel?.blogger
        }
    }

    // onDestroyView releases the player too, so playback is freed as soon as the view goes, even
    // if the fragment itself outlives it.
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GSYVideoManager.releaseAllVideos()
    }

    // Pauses the shared GSYVideoManager so the video does not keep playing while the page is
    // hidden; onResume resumes it.
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    // Each resume restarts the player logic and reports another read for articleId, so leaving the
    // page and coming back counts again.
    override fun onResume() {
        super.onResume()
        bloggerVideoPlayer.startPlayLogic()
        blogManagerViewModel.addBlogReadCounts(this.articleId)
        GSYVideoManager.onResume(true)
    }

    // Only the drawable changes; the text and the slot index 1 are the same for both states.
    private fun updateCollectIcon(isCollected: Boolean) {
        if (isCollected) {
            goodsVideoFavorites.setCompoundDrawable(
                1, getDrawableById(R.drawable.ic_collected_red)
            )
        } else {
            goodsVideoFavorites.setCompoundDrawable(
                1, getDrawableById(R.drawable.ic_collected_white)
            )
        }
    }

    private fun updateLikeIcon(isLiked: Boolean) {
        if (isLiked) {
            goodsVideoLikes.setCompoundDrawable(
                1, getDrawableById(R.drawable.ic_liked_red)
            )
        } else {
            goodsVideoLikes.setCompoundDrawable(
                1, getDrawableById(R.drawable.ic_liked_white)
            )
        }
    }

    // Only Resource2.Success is handled; any other state or null leaves the button as it was. For
    // example, success with true sets followedStatus to true and shows the followed text on the
    // primary background.
    private fun onFollowResult(resource: Resource2<Boolean>?) {
        if (resource is Resource2.Success) {
            val isFollowed = resource.data
            goodStuffDetailModel?.blogger?.followedStatus = isFollowed
            updateFollowButton(isFollowed)
        }
    }

    // The returned state is stored in the model first, so a later read of collectedStatus matches
    // the icon on screen.
    private fun onCollectResult(resource: Resource2<GeneralStateWrapper>?) {
        if (resource is Resource2.Success) {
            val state = resource.data.state.orDefault()
            goodStuffDetailModel?.article?.collectedStatus = state
            updateCollectIcon(state)
        }
    }

    // Works like onCollectResult, but writes likedStatus and swaps the like drawable.
    private fun onLikeResult(resource: Resource2<GeneralStateWrapper>?) {
        if (resource is Resource2.Success) {
            val state = resource.data.state.orDefault()
            goodStuffDetailModel?.article?.likedStatus = state
            updateLikeIcon(state)
        }
    }

    override fun initViews(view: View) {
        bloggerVideoPlayer.setUp(
            goodStuffDetailModel?.article?.videoUrl, true, ""
        )

        bloggerAvatar?.let {
            Glide.with(it).load(goodStuffDetailModel?.blogger?.avatar)
                .into(it)
        }
        bloggerName?.text = goodStuffDetailModel?.blogger?.nikeName
        updateFollowButton(goodStuffDetailModel?.blogger?.followedStatus.orDefault())
        // 只有一个
        val goodsList = goodStuffDetailModel?.goodsBean
        // Only the first goods entry is shown. The share button appears only when that entry's
        // platform equals "TB"; otherwise, or when the list is empty, it stays hidden.
        if (goodsList != null && goodsList.isNotEmpty()) {
            goodsInfoItem.show()
            goodsInfoItem.setOnClickListener(this)
            // set goods
            val goods = goodsList[0]
            goodsInfoItem.setData(goods)

            if (TextUtils.equals("TB", goods.platform.nullToEmpty())) {
                goodsVideoShare.show()
                goodsVideoShare.setOnClickListener(this)
            } else {
                goodsVideoShare.hide()
            }

        } else {
            goodsVideoShare.hide()
            goodsInfoItem.hide()
        }
        updateCollectIcon(goodStuffDetailModel?.article?.collectedStatus.orDefault())
        updateLikeIcon(goodStuffDetailModel?.article?.likedStatus.orDefault())
        // All of these register this fragment as their listener, so taps reach onClickView and are
        // handled there by view id.
        goodsVideoFavorites.setOnClickListener(this)
        goodsVideoLikes.setOnClickListener(this)
        toFollowing.setOnClickListener(this)
        bloggerAvatar.setOnClickListener(this)
        bloggerName.setOnClickListener(this)
        bloggerDes.text = goodStuffDetailModel?.article?.content

        // 动态计算
        val vto1 = bloggerDes.viewTreeObserver
        // lineCount is known only after layout, so the check runs in a one-shot global-layout
        // listener that removes itself at once. A 5-line description is clamped to 2 lines and the
        // expand button is shown; a 2-line one keeps the button hidden.
        vto1.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bloggerDes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 如果行数大于2
                if (bloggerDes.lineCount > 2) {
                    bloggerDes.maxLines = 2
                    bloggerDesExpandButton.isVisible = true
                }
            }

        })
        // Expanding also waits for the next global layout. It then raises maxLines to 1000 and
        // swaps the expand button for the collapse button.
        val expandFunc = { _: View ->
            val vto = bloggerDes.viewTreeObserver

            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bloggerDes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bloggerDes.maxLines = 1000
                    bloggerDesExpandButton.isVisible = false
                    bloggerDesCollapseButton.isVisible = true
                }
            })
        }
        bloggerDesExpandButton.setOnClickListener(expandFunc)
        // Collapsing applies the 2-line clamp and the button swap directly, without waiting for a
        // layout pass.
        bloggerDesCollapseButton.throttleClick {
            bloggerDesExpandButton.isVisible = true
            bloggerDesCollapseButton.isVisible = false
            bloggerDes.maxLines = 2
        }

    }

    override fun onClickView(v: View) {
        when (v.id) {
            // Needs a context and a non-empty goods list. The repost count is increased before
            // CreateShareActivity opens with type 1 and the first goods' platform and id.
            R.id.goodsVideoShare -> {
                // 生成分享链接
                context?.let { ctx ->
                    goodStuffDetailModel?.takeIf { it.goodsBean.isNotEmpty() }
                        ?.let {
                            // 增加分享计数
                            blogManagerViewModel.addBlog2Repost(this.articleId)
                            val goods = it.goodsBean[0]
                            CreateShareActivity.start(
                                ctx,
                                GeneralJumpIntent(
                                    type = 1,
                                    platform = goods.platform,
                                    goodsId = goods.goodsId
                                )
                            )
                        }
                }
            }

            // Each tap observes a fresh result from fetchFollowStatus for the blogger's user id,
            // and onFollowResult applies it.
            R.id.toFollowing -> {
                observe(
                    bloggerViewModel.fetchFollowStatus(
                        goodStuffDetailModel?.blogger?.userId.orDefault()
                    )
                ) { onFollowResult(it) }
            }

            // Opens the first goods' detail page with two positional zeros, under the same guard
            // as sharing.
            R.id.goodsInfoItem -> {
                context?.let { ctx ->
                    goodStuffDetailModel?.takeIf { it.goodsBean.isNotEmpty() }?.let {
                        val goods = it.goodsBean[0]
                        CpsGoodsDetailActivity.start(
                            ctx, GeneralJumpIntent(
                                0,
                                0,
                                platform = goods.platform,
                                goodsId = goods.goodsId
                            )
                        )
                    }
                }
            }

            // The third argument is true only for a negative id; for example, an id of -1 launches
            // with true.
            R.id.bloggerAvatar, R.id.bloggerName -> {
                context?.let {
                    val userId = blogger?.userId.orDefault()
                    BloggerHomepageActivity.launch(it, userId, userId < 0)
                }
            }

            // Each tap observes a new result for articleId, and onCollectResult updates the model
            // and the icon; likes below work the same way with onLikeResult.
            R.id.goodsVideoFavorites -> {
                observe(blogManagerViewModel.addBlog2Favorites(articleId)) { onCollectResult(it) }
            }

            R.id.goodsVideoLikes -> {
                observe(blogManagerViewModel.addBlog2Likes(articleId)) { onLikeResult(it) }
            }
        }
    }
}
