/*
 * Shows one of several blogger screens inside a single container, picking which one by comparing
 * the title carried in a GeneralJumpIntent with string resources. The companion start method
 * stores that intent under "jump_intent", and initViews reads it back under the same key. The same
 * string is both the top bar title and the selector, so it must equal the localized resource
 * exactly. For the fans screen, the plain title is replaced by an inflated header, and
 * BloggerModel events from RxBus are bound into that header's views for as long as the lifecycle
 * scope lasts.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModel

import cn.rensatix.app.BloggerBinder
import cn.rensatix.app.R
import cn.rensatix.app.RxBus
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.default
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.rensatix.app.nullToEmpty

import com.blankj.utilcode.util.FragmentUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_blog_holder.*
import kotlinx.android.synthetic.main.activity_base_topbar.*

class BlogHolderActivity : BaseTopBarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_blog_holder

    private var jumpIntent: GeneralJumpIntent? = null

    override fun createViewModel(): ViewModel? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // The key must match the one written in start; a launch without it leaves jumpIntent null.
        jumpIntent = intent.getParcelableExtra<GeneralJumpIntent>("jump_intent")
        val title = jumpIntent?.firstString.nullToEmpty()
        topBar.setTitle(title)
        // There is no else branch, so an unmatched title sets the top bar text but adds no
        // fragment, and the container stays empty.
        when (title) {
            getString(R.string.title_write_article) -> {
                FragmentUtils.add(
                    supportFragmentManager,
                    BlogSummaryFragment.newInstance(), R.id.blogHolderContainer
                )
            }
            getString(R.string.message) -> {
                FragmentUtils.add(
                    supportFragmentManager,
                    BloggerMessageContentFragment.newInstance(), R.id.blogHolderContainer
                )
            }
            getString(R.string.title_choose_goods_for_blog) -> {
                // firstLong is passed on as the id handed to the goods-choosing fragment.
                val id = jumpIntent?.firstLong.default()
                FragmentUtils.add(
                    supportFragmentManager,
                    BloggerChooseGoodsForBlogFragment.newInstance(id), R.id.blogHolderContainer
                )
            }
            getString(R.string.title_fans) -> {
                // The plain title is cleared so the custom header added below is the only heading
                // shown.
                topBar.setTitle("")
                // attachToRoot is false, so the view is attached only once, through topBar.addLeftView
                // below.
                val customTopAddView = LayoutInflater.from(this)
                    .inflate(
                        R.layout.top_title_blog_followers,
                        topBar,
                        false
                    )
                // generateViewId supplies an id that will not clash with resource-generated ids,
                // so the header can be registered without a fixed id.
                topBar.addLeftView(customTopAddView, View.generateViewId())

                // These lookups run on the inflated header rather than on the activity, because
                // the header views live inside the top bar.
                val ivAvatar = customTopAddView.findViewById<CircleImageView>(me.jessyan.peach.shop.R.id.followerAvatar)
                val tvNickName = customTopAddView.findViewById<TextView>(me.jessyan.peach.shop.R.id.followerName)
                val tvFollowerCount = customTopAddView.findViewById<TextView>(R.id.followerCount)

                FragmentUtils.add(
                    supportFragmentManager,
                    BlogFollowerListFragment.newInstance(jumpIntent?.firstLong.default()), R.id.blogHolderContainer
                )

                // AutoDispose ends this subscription at the lifecycle event that matches the one
                // current when it subscribed, so the binder stops touching the header views once
                // the activity goes away.
                RxBus.toObservable(BloggerModel::class.java)
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(
                        BloggerBinder(
                            activity = this,
                            nameView = tvNickName,
                            countView = tvFollowerCount,
                            avatarView = ivAvatar
                        )
                    )
            }
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Callers outside this activity use this to launch it with the intent that initViews
         * depends on.
         */
        fun start(context: Context, intent: GeneralJumpIntent) {
            val starter = Intent(context, BlogHolderActivity::class.java)
                .putExtra("jump_intent", intent)
            context.startActivity(starter)
        }
    }

}
