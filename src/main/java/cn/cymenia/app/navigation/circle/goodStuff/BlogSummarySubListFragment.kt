/*
 * Shows a paged list of blog summaries, loaded with the argument id that newInstance stores and
 * onCreate copies into pager.status. bindViewModels registers the item binders, subscribes to two
 * event streams that are disposed at ON_DESTROY, and starts the first refresh. Refresh and
 * load-more both go through the private loadData, which passes the same pager object to
 * GoodStuffViewModel and observes the result. Deleting a blog uses a confirmation dialog and
 * BlogManagerViewModel.deleteBlog.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import cn.rensatix.app.BlogDeleteListener
import cn.rensatix.app.BlogManagerObserver2
import cn.rensatix.app.BlogSummaryObserver
import cn.rensatix.app.BlogSummaryRefreshConsumer
import cn.rensatix.app.BlogSummaryRefreshConsumer2
import cn.rensatix.app.ConfigEvent
import cn.rensatix.app.DeleteCancelListener
import cn.rensatix.app.DiscoverGoodsListRequest
import cn.rensatix.app.R
import cn.rensatix.app.ReservedHolder
import cn.rensatix.app.ServiceLocator
import cn.rensatix.app.StatusChangeHandler
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BlogStatusAdapter
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.GoodStuffViewModel
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class BlogSummarySubListFragment : ListBaseFragment() {
	private lateinit var goodStuffViewModel: GoodStuffViewModel
	private lateinit var blogManagerViewModel: BlogManagerViewModel

	/**
	 * Returns null because this fragment supplies its view models through createViewModels
	 * instead.
	 */
	override fun createViewModel(): ViewModel? = null

	/**
	 * Both view models are scoped to this fragment and stored in lateinit fields. loadData and
	 * observeBlogUpdates read those fields, so neither may run before this method.
	 */
	override fun createViewModels(): MutableList<ViewModel> {
		return ArrayList<ViewModel>().apply {
			ViewModelProvider(this@BlogSummarySubListFragment).get(GoodStuffViewModel::class.java)
				.also {
				this.add(it)
				goodStuffViewModel = it
			}
			ViewModelProvider(this@BlogSummarySubListFragment).get(BlogManagerViewModel::class.java)
				.also {
				this.add(it)
				blogManagerViewModel = it
			}
		}
	}

	/**
	 * Adds 10 dp of vertical spacing between list items.
	 */
	override fun getItemDecoration(): RecyclerView.ItemDecoration? {
		return ItemVerticalSpaceDecoration(ViewUtils.dpToPx(10), false)
	}

	companion object {
		private const val ARG_ID = "argid"
		/**
		 * The id is stored under ARG_ID so onCreate can read it back after the fragment is
		 * recreated.
		 */
		@JvmStatic
		fun newInstance(argId: Int): BlogSummarySubListFragment {
			return BlogSummarySubListFragment().also { frag ->
				frag.arguments = Bundle().also {
					it.putInt(ARG_ID, argId)
				}
			}
		}
	}

	override fun bindViewModels() {
		adapter.register(LoadMoreItemViewBinder())
		adapter.register(EmptyItemViewBinder())
		// statusChangeHandler is already set here, because property initializers run at
		// construction.
		adapter.register(BlogStatusAdapter(statusChangeHandler))

		subscribeEvents()
		// The first load is a refresh, not a load-more.
		loadData(true,false)
	}

	/**
	 * Stays -1 if the fragment has no arguments. If arguments exist but lack ARG_ID, Bundle.getInt
	 * gives 0.
	 */
	private var argId = -1


	private val statusChangeHandler: (GeneralGoodStuffBean?, Boolean, Boolean) -> Unit = StatusChangeHandler(this)

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * 事件订阅
	 */
	private fun subscribeEvents() {
		// Both subscriptions are tied to ON_DESTROY, so they are disposed along with the fragment.
		ServiceLocator[ReservedHolder::class.java].`as`(
			AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
		)
			.subscribe(BlogSummaryRefreshConsumer(this))

		ServiceLocator[ConfigEvent::class.java]
			.`as`(
				AutoDispose
					.autoDisposable(
						AndroidLifecycleScopeProvider.from(
							this,
							Lifecycle.Event.ON_DESTROY
						)
					)
			)
			.subscribe(BlogSummaryRefreshConsumer2(this))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// With null arguments, pager.status keeps its default and argId stays -1.
		arguments?.let {
			argId = it.getInt(ARG_ID)
			// Every later fetch sends this value, because pager is the single request object
			// passed to fetchGoodStuffList.
			pager.status = argId
		}
	}

	fun showDeleteConfirm(blogId: Long) {
		// If the fragment is detached, context is null and no dialog is shown.
		context?.let {
			QMUIDialog.MessageDialogBuilder(it)
				.setMessage(getString(R.string.del_blog_text))
				.addAction(0, getString(R.string.dialog_option_cancel), QMUIDialogAction.ACTION_PROP_NEGATIVE, DeleteCancelListener)
				.addAction(0, getString(R.string.dialog_option_ok), QMUIDialogAction.ACTION_PROP_POSITIVE,
					BlogDeleteListener(this,blogId)
				)
				.create().show()
		}

	}

	fun observeBlogUpdates(blogId: Long) {
		// This starts a deletion through the view model and observes its LiveData for as long as
		// this fragment's lifecycle lasts.
		blogManagerViewModel.deleteBlog(blogId).observe(this, BlogManagerObserver2(this))
	}


	override fun loadMoreData() {
		loadData(false,true)
	}

	override fun loadData() {
		loadData(true,false)
	}

	private var pager: DiscoverGoodsListRequest = DiscoverGoodsListRequest()

	private fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
		if (isRefresh) {
			// Only a refresh shows the refresh indicator. Load-more calls pass isRefresh false and
			// skip it.
			startRefresh()
		}
		goodStuffViewModel.fetchGoodStuffList(isRefresh, pager).observe(
			this,
			BlogSummaryObserver(this, isRefresh, isLoadMore)
		)
	}
}
