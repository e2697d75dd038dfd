/*
 * Shows invite posters in a paged carousel and lets the user copy the invite link or code, or
 * share a poster. initViews shows progress and wires the copy-link and share buttons. initData
 * observes the view model's poster LiveData through PosterObserver. updatePosters builds the
 * invite link from the returned base URL and the stored invite code. It then installs a pager
 * adapter whose pages each show one poster image, with the same QR image and invite code on every
 * page.
 */
package cn.cymenia.app.navigation.mine.invite

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.ClickAction2
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.DataFactory
import com.bumptech.glide.Glide
import cn.rensatix.app.InviteShareAction
import cn.rensatix.app.PosterObserver
import cn.rensatix.app.UserPreferences
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.gallery.transformer.InviteTransformer
import cn.rensatix.app.getStringById
import cn.rensatix.app.showToastById
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.common.InvitePosterBean
import cn.cymenia.domin.bean.common.PosterContentBean
import kotlinx.android.synthetic.main.activity_invite_friends.*
import me.jessyan.peach.shop.R

class InviteFriendsActivity : BaseTopBarActivity() {

    private lateinit var viewModel: InviteFriendsVM

    private lateinit var pagerAdapter: ViewPagerAdapter

    /**
     * Null until updatePosters runs, and it stays null when the bean or its inviteUrl is null, so
     * copying the link does nothing until then.
     */
    private var inviteUrl: String? = null

    override fun getTitleRes(): Int = cn.rensatix.app.R.string.title_invite

    override fun getLayoutId(): Int = cn.rensatix.app.R.layout.activity_invite_friends

    override fun createViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(InviteFriendsVM::class.java)
        return viewModel
    }

    override fun initViews(savedInstanceState: Bundle?) {
        showProgress()
        copyInviteUrl.setOnClickListener(this)
        shareInvitePoster.setOnClickListener(this)
    }

    override fun initData() {
        viewModel.getPosterLiveData().observe(this, PosterObserver(this))
    }

    override fun onClickSafe(view: View?) {
        when (view?.id) {
            // Sharing goes through a request for external storage write permission, with
            // InviteShareAction passed as the handler.
            R.id.shareInvitePoster -> {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    InviteShareAction(this)
                )
            }
            R.id.inviteCode -> {
                // substringAfter keeps what follows the first space, so "Code: AB12" gives "AB12",
                // while text without a space is copied whole.
                val inviteCode = inviteCode.text.toString()
                ClipboardUtils.copyText(inviteCode.substringAfter(" "))
                showToastById(cn.rensatix.app.R.string.copy_completed)
            }
            R.id.copyInviteUrl -> {
                inviteUrl?.let {
                    ClipboardUtils.copyText(it)
                    showToastById(cn.rensatix.app.R.string.copy_completed)
                }
            }
        }
    }

    fun updatePosters(bean: InvitePosterBean?) {
        // Appends the stored code to the base, so a base of "x=" and a code of "AB12" give
        // "x=AB12".
        inviteUrl = bean?.inviteUrl?.let { it + UserPreferences.getInstance().inviteCode }
        // A null poster list gives an adapter with zero pages.
        pagerAdapter = ViewPagerAdapter(bean?.posters)
        inviteViewpager.adapter = pagerAdapter
        //viewpager上下预加载个数
        inviteViewpager.offscreenPageLimit = 3
        //设置切换动画
        inviteViewpager.setPageTransformer(true, InviteTransformer(0.8f, 4f))
        inviteViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first page shows "1".
                currentPosition.text = "${position + 1}"
            }

        })
    }


    /**
     * Each page object is the inflated view itself, so isViewFromObject compares by equality and
     * destroyItem removes the view it was given.
     */
    class ViewPagerAdapter(private val posters: List<PosterContentBean?>?) : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount() = posters?.size ?: 0

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Inflates without attaching, fills the views, then adds the page to the container itself,
         * as PagerAdapter requires of instantiateItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(cn.rensatix.app.R.layout.item_invite_friends, container, false)
            // The poster image loads only when both the entry and its imgUrl are non-null, and the
            // same background drawable serves as placeholder and error image.
            posters?.get(position)?.imgUrl?.let { url ->
                view.findViewById<ImageView?>(cn.rensatix.app.R.id.inviteImage)?.let {
                    Glide.with(it)
                        .load(url)
                        .placeholder(cn.rensatix.app.R.drawable.ic_invite_bg)
                        .error(cn.rensatix.app.R.drawable.ic_invite_bg)
                        .into(it)
                }
            }

            // Every page loads the same QR image from DataFactory.getInviteQr.
            view.findViewById<ImageView?>(cn.rensatix.app.R.id.inviteQr)?.let {
                Glide.with(it)
                    .load(DataFactory.getInviteQr())
                    .placeholder(cn.rensatix.app.R.drawable.loading_placeholder_rect)
                    .error(cn.rensatix.app.R.drawable.loading_placeholder_rect)
                    .into(it)
            }

            view.findViewById<TextView?>(R.id.inviteCode)?.let {
                // The string resource is formatted with the stored invite code, and taps on this
                // text are throttled and handled by ClickAction2.
                val inviteCode =
                    String.format(getStringById(cn.rensatix.app.R.string.inviteCode), UserPreferences.getInstance().inviteCode)
                it.text = inviteCode
                it.throttleClick(action = ClickAction2)
            }
            container.addView(view)
            return view
        }

    }
}
