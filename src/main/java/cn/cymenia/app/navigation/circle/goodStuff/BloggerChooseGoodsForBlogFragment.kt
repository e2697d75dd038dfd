/*
 * Shows a paged list of goods from which a blogger picks one for a blog. bindViewModels registers
 * item binders by item class (a load-more row, an idle or empty row, String prompts and goods) and
 * then starts the first load. loadData reloads from page zero and loadMoreData fetches the next
 * page. Both go through loadGoods, which observes the view-model result with
 * ChooseGoodsListObserver. The fragment listens on EventBus from onCreate to onDestroy and reloads
 * from page zero on each UserStatusEvent.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BloggerGoodsSelectListener
import cn.rensatix.app.ChooseGoodsListObserver
import cn.rensatix.app.LoadState
import cn.rensatix.app.PagingBase
import cn.rensatix.app.dp2px
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.navigation.circle.goodStuff.adapter.ChooseGoodsAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.ChooseGoodsPromptAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.rensatix.app.UserStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择给博客发送的商品
 */
class BloggerChooseGoodsForBlogFragment : ListBaseFragment() {

    companion object {

        const val ARG_GOODS_ID = "choose_goods_id"

        @JvmStatic
        fun newInstance(goodsId: Long): BloggerChooseGoodsForBlogFragment {
            return BloggerChooseGoodsForBlogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_GOODS_ID, goodsId)
                }
            }
        }
    }

    private lateinit var goodsViewModel: FindGoodsGoodVM
    /**
     * Holds -1 until onCreate reads the argument; if arguments exist without the key,
     * Bundle.getLong returns 0.
     */
    var chosenGoodsId = -1L
    /**
     * One pager instance is passed to every load, so paging state carries across refreshes and
     * load-more calls.
     */
    private var pager = PagingBase()

    override fun createViewModel(): ViewModel? {
        goodsViewModel = ViewModelProvider(this).get(FindGoodsGoodVM::class.java)
        return goodsViewModel
    }

    /**
     * Binders must be registered before the first load, so rows of each class have a binder when
     * they arrive.
     */
    override fun bindViewModels() {
        adapter.register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
        adapter.register(LoadState.Idle::class, EmptyItemViewBinder())
        adapter.register(String::class, ChooseGoodsPromptAdapter())
        adapter.register(
            GeneralGoodsBean::class, ChooseGoodsAdapter(BloggerGoodsSelectListener(this))
        )
        startRefresh()
        loadGoods(isLoadPageZero = true, isLoadMore = false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return ItemVerticalSpaceDecoration(10.dp2px())
    }

    override fun loadData() {
        loadGoods(true, false)
    }

    override fun loadMoreData() {
        loadGoods(false, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this@BloggerChooseGoodsForBlogFragment.chosenGoodsId = getLong(ARG_GOODS_ID)
        }
        // Registering here and unregistering in onDestroy limits event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** The window is the user's own: after the login its answer asked for, it is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserStatusChanged(event: UserStatusEvent) {
        startRefresh()
        loadGoods(isLoadPageZero = true, isLoadMore = false)
    }

    /**
     * Each call observes a new result with this fragment as the lifecycle owner. The page-zero
     * flag goes both to the view model and to ChooseGoodsListObserver, so fetching and applying
     * agree on whether this is a fresh load.
     */
    private fun loadGoods(isLoadPageZero: Boolean, isLoadMore: Boolean) {
        goodsViewModel.loadGoodsList(
            isLoadPageZero,
            this@BloggerChooseGoodsForBlogFragment.pager,
            2
        ).observe(
            this,
            ChooseGoodsListObserver(
                this,
                isLoadPageZero
            )
        )
    }

}
