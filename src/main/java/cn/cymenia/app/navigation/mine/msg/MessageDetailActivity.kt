/*
 * Shows a paged list of push messages of one type, with pull-to-refresh and a load-more footer the
 * user pulls by hand. start packs type, title and unread count into the intent. initViews reads
 * the title and type, builds the request builder from the type, and points the recycler at the
 * shared messages list. initData and both refresh callbacks all go through loadMessages, which
 * shows progress and observes the view model's LiveData with an observer told which kind of load
 * it is. Tapping a message parses its linkUrl as JSON and passes the result to NavigationHelper.
 */
package cn.cymenia.app.navigation.mine.msg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.MessageDetailObserver
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import cn.rensatix.app.PushMessageRepository
import cn.rensatix.app.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.cymenia.domin.bean.user.PushMessageBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

@Deprecated("see MessageListActivity")
class MessageDetailActivity : BaseSupportActivity(), OnRefreshListener, OnLoadMoreListener,
    MessageDetailAdapter.OnMessageClickListener {

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_TITLE = "title"
        const val EXTRA_UNREAD = "unread"

        fun start(context: Context, type: Int, title: String, unread: Int) {
            val intent = Intent(context, MessageDetailActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_UNREAD, unread)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_detail
    }

    override fun initFragments(savedInstanceState: Bundle?) {
    }

    private lateinit var messageDetailAdapter: MessageDetailAdapter
    lateinit var adapter: MultiTypeAdapter
    private lateinit var requestParams: PushMessageRepository.Builder
    private lateinit var messageVM: MessageVM
    /**
     * The same list object is set as the adapter's items, so changes made to it appear once the
     * adapter is notified.
     */
    var messages = arrayListOf<PushMessageBean>()

    /**
     * requestParams is only assigned in initViews, so the base class must call initViews before
     * this, or loadMessages throws UninitializedPropertyAccessException.
     */
    override fun initData() {
        loadMessages(true, false)
    }

    override fun createViewModel(): ViewModel {
        messageVM = ViewModelProvider(this).get(MessageVM::class.java)
        return messageVM
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<QMUITopBar>(R.id.topBar).setTitle(intent.getStringExtra(EXTRA_TITLE))

        // A missing type extra defaults to 1, and the type is passed to the builder as a string.
        requestParams = PushMessageRepository.Builder(intent.getIntExtra(EXTRA_TYPE, 1).toString())

        findViewById<RecyclerView>(R.id.message_Recycle).apply {
            layoutManager = LinearLayoutManager(this@MessageDetailActivity)
            messageDetailAdapter = MessageDetailAdapter().apply {
                setOnItemClickListener(this@MessageDetailActivity)
            }
            this@MessageDetailActivity.adapter = MultiTypeAdapter().apply {
                items = messages
                register(PushMessageBean::class, messageDetailAdapter)
            }
            setAdapter(this@MessageDetailActivity.adapter)
        }

        findViewById<SmartRefreshLayout>(R.id.messageSwipeRefresh).apply {
            setOnRefreshListener(this@MessageDetailActivity as OnRefreshListener)
            setOnLoadMoreListener(this@MessageDetailActivity as OnLoadMoreListener)
            // Load more runs only when the user pulls the footer, and it is still allowed when the
            // list does not fill the screen.
            setEnableAutoLoadMore(false)
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableOverScrollDrag(false)
            // After a load finishes, the content scrolls so the newly added rows come into view.
            setEnableScrollContentWhenLoaded(true)
            // animationOnly is false, so this fires onRefresh, which loads the first page straight
            // away after a 1 ms animation.
            autoRefresh(0, 1, 1.0f, false)
        }
        findViewById<ClassicsFooter>(R.id.goodFooter).apply {
            // A zero finish duration shows the footer's finished state with no delay.
            setFinishDuration(0)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMessages(true, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMessages(false, true)
    }

    /**
     * The same pair of flags goes to both the view model and the observer, so the request and the
     * handling of its result agree on refresh versus append.
     */
    private fun loadMessages(isRefresh: Boolean, isLoadMore: Boolean) {
        showProgress()
        messageVM.loadPushMessages(requestParams, isRefresh, isLoadMore)
            .observe(this, MessageDetailObserver(this, isRefresh, isLoadMore))
    }

    override fun onMessageClick(item: PushMessageBean, view: View) {
        // A null linkUrl does nothing. Malformed JSON makes Gson throw JsonSyntaxException here.
        item.linkUrl?.apply {
            val advertBean: GeneralAdsBean = GsonUtils.fromJson(this, GeneralAdsBean::class.java)
            NavigationHelper.openJump(this@MessageDetailActivity, advertBean, false)
        }
    }
}
