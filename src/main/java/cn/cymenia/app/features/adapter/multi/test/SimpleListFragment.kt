/*
 * A test grid list that, on refresh, adds a banner row and a horizontal goods row to the base
 * fragment's items. On each load-more it emits four placeholder goods items after a two-second Rx
 * delay. bindViewModels maps every item class to a view binder, including the LoadState markers,
 * and then calls the base class's refreshData. loadData resets page and rebuilds the items, while
 * loadMoreData bumps page and fetches. The layout manager gives vertical goods one of two columns
 * and every other row full width. Pending fetches sit in a CompositeDisposable that is cleared
 * when the view is destroyed.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AdsLoaderCallback
import cn.rensatix.app.BannerItem
import cn.rensatix.app.DataFactory
import cn.rensatix.app.DynamicAdOne
import cn.rensatix.app.DynamicAdsTwoItem
import cn.rensatix.app.GoodsFilterItem
import cn.rensatix.app.GoodsLoadAction
import cn.rensatix.app.GoodsResultConsumer
import cn.rensatix.app.HorizontalGoodsItem
import cn.rensatix.app.LoadState
import cn.rensatix.app.Logger
import io.reactivex.disposables.CompositeDisposable
import cn.rensatix.app.VerticalGoods
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.features.goods.GeneralGoodsListViewModel
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SimpleListFragment : ListBaseFragment() {

    /**
     * Assigned in createViewModel, which also hands the same instance back to the base class.
     */
    private lateinit var goodsViewModel: GeneralGoodsListViewModel

    //refresh--->0,  loadMore--->++
    private var page = 0

    /**
     * Holds every fetch subscription so that onDestroyView can drop the ones still waiting on
     * their delay.
     */
    private val goodsSubscriptions = CompositeDisposable()

    @SuppressLint("CheckResult", "AutoDispose")
    private fun fetchGoods() {
        // Only the name varies, taken from the current page: on page 2 it reads "Goods2". Every
        // other field is null.
        val goodsBean = GeneralGoodsBean(null, "Goods$page",
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null)
        val item1 = VerticalGoods(goodsBean)
        // The same instance appears four times, so each load-more yields four identical rows.
        val list = mutableListOf(item1, item1, item1, item1)
        // The list is emitted two seconds after subscription and is observed on the main thread.
        // GoodsLoadAction runs when the subscription starts, and GoodsResultConsumer receives this
        // fragment and the list.
        val subscription = Observable.just(list)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(GoodsLoadAction(this))
                .subscribe(GoodsResultConsumer(this, list))
        goodsSubscriptions.add(subscription)
    }

    private fun setupItems() {
        items.apply {
            //add banner ads
            add(BannerItem(mutableListOf(
                    GeneralAdsBean(null, null, null, null, DataFactory.sampleList(), null, null, null, null),
                    GeneralAdsBean(null, null, null, null, DataFactory.sampleList(), null, null, null, null),
                    GeneralAdsBean(null, null, null, null, DataFactory.sampleList(), null, null, null, null)
            ) as ArrayList<GeneralAdsBean>))
            //add banner goods
            add(HorizontalGoodsItem(arrayListOf<GeneralGoodsBean>().also { list ->
                for (i in 0..10) {
                }
            }))
            //ads one list, built but not added to the items
            val adsOneList = mutableListOf(
                    GeneralAdsBean(null, null, null, null, DataFactory.sampleList(), null, null, null, null),
                    GeneralAdsBean(null, null, null, null, DataFactory.sampleList(), null, null, null, null)
            ) as ArrayList<GeneralAdsBean>
        }
        // Passes the size of items after the two rows above have been added, together with a
        // callback that holds this fragment.
        refreshPage(items.size, AdsLoaderCallback(this))
    }

    override fun createViewModel(): ViewModel? {
        goodsViewModel = ViewModelProvider(this).get(GeneralGoodsListViewModel::class.java)
        return goodsViewModel
    }

    override fun bindViewModels() {
        // Every item class that can appear in items is mapped here; the span lookup below sizes
        // the same classes.
        adapter.register(BannerItem::class, GoodsBannerViewBinder())
        adapter.register(HorizontalGoodsItem::class, HorizontalGoodsViewBinder())
        adapter.register(VerticalGoods::class, GoodsViewBinder())
        adapter.register(GoodsFilterItem::class, GoodsFilterViewBinder())
        //dynamic ads
        adapter.register(DynamicAdOne::class, DynamicAdsOneViewBinder())
        adapter.register(DynamicAdsTwoItem::class, DynamicAdsTwoViewBinder())
        //register load finish item
        adapter.register(LoadState.LoadingMore::class, LoadMoreItemViewBinder())
        adapter.register(LoadState.Idle::class, EmptyItemViewBinder())
        refreshData()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions past the end of items, such as extra rows the base adapter may
                    // show, take the full width instead of indexing out of range.
                    if (position >= items.size) return 2
                    return when (items[position]) {
                        is BannerItem -> {
                            2
                        }
                        is HorizontalGoodsItem -> {
                            2
                        }
                        is VerticalGoods -> {
                            // VerticalGoods is the only case that takes one of the two spans, so
                            // these items sit two to a row.
                            1
                        }
                        is GoodsFilterItem -> {
                            2
                        }
                        is DynamicAdOne -> 2
                        is DynamicAdsTwoItem -> 2
                        is LoadState.LoadingMore -> 2
                        is LoadState.Idle -> 2
                        else -> {
                            2
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes pending fetches but leaves the container usable, so a fragment that
        // recreates its view can still add new subscriptions.
        goodsSubscriptions.clear()
        super.onDestroyView()
    }

    override fun loadMoreData() {
        // page is incremented before fetching, so the first load-more after a refresh builds
        // "Goods1".
        page++
        fetchGoods()
        Logger.d("trigger--doRemoteLoad")
    }

    override fun loadData() {
        // A refresh restarts paging, so the next load-more counts up from 0 again.
        page = 0
        setupItems()
    }
}
