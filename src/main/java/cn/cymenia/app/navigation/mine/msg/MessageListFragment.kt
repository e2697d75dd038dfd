/*
 * Loads and shows pushed messages of one type in a paged list. onCreate reads the MessageIntent
 * from the arguments and builds the repository request from its type. bindViewModels registers the
 * item binders and starts the first refresh. Pull-to-refresh and load-more both go through
 * loadMessages, which observes MessageVM's result with a MessageListHolder.
 */
package cn.cymenia.app.navigation.mine.msg

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.Analytics
import cn.rensatix.app.MessageAdapterSelector
import cn.rensatix.app.MessageListHolder
import cn.rensatix.app.PushMessageHandlerFactory
import cn.rensatix.app.PushMessageRepository
import cn.rensatix.app.UnReadMsg
import cn.cymenia.app.base.ui.ListBaseFragment
import cn.rensatix.app.ViewUtils.dp
import cn.cymenia.app.features.adapter.EmptyItemViewBinder
import cn.cymenia.app.features.adapter.LoadMoreItemViewBinder
import cn.cymenia.app.widget.ItemVerticalSpaceDecoration
import cn.cymenia.domin.bean.user.PushMessageBean
import org.greenrobot.eventbus.EventBus

class MessageListFragment : ListBaseFragment() {
    companion object {
        /**
         * The same key the activity uses for its extra; newInstance writes it and onCreate reads
         * it.
         */
        const val KEY_MESSAGE_INTENT = "messageI"

        @JvmStatic
        fun newInstance(param: MessageIntent): MessageListFragment {
            return MessageListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MESSAGE_INTENT, param)
                }
            }
        }
    }

    lateinit var messageViewModel: MessageVM
    private var messageIntent: MessageIntent? = null
    lateinit var request: PushMessageRepository.Builder
    /**
     * PushMessageHandlerFactory(this) acts as the lazy initializer, so the handler is produced on
     * first access, which is when bindViewModels registers the binders.
     */
    private val clickListener: (PushMessageBean) -> Unit by lazy(PushMessageHandlerFactory(this))

    override fun createViewModel(): ViewModel {
        messageViewModel = ViewModelProvider(this)[MessageVM::class.java]
        return messageViewModel
    }

    override fun bindViewModels() {
        adapter.apply {
            register(LoadMoreItemViewBinder())
            register(EmptyItemViewBinder())
            // Both binders share clickListener, and MessageAdapterSelector picks which binder
            // renders each PushMessageBean.
            register(PushMessageBean::class).to(MessageItemWithImageAdapter(clickListener), MessageItemOnlyTextAdapter(clickListener)).withKotlinClassLinker(MessageAdapterSelector)
        }
        // Performs the same load as loadData, after the refresh indicator is started.
        startRefresh()
        loadMessages(true, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? =
        ItemVerticalSpaceDecoration(dp(15), false)

    override fun loadMoreData() {
        loadMessages(false, true)
    }

    override fun loadData() {
        loadMessages(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            messageIntent = this.getParcelable(KEY_MESSAGE_INTENT)
            // Without the parcelable, type.toString() on null gives "null", which becomes the
            // request's type. Without any arguments, request stays uninitialized and loadMessages
            // would throw, so create the fragment through newInstance.
            request = PushMessageRepository.Builder(messageIntent?.type.toString())
        }
    }

    /**
     * 从后台请求当前状态的消息内容
     *
     * @param isRefresh [Boolean]
     * @param isLoadMore [Boolean]
     */
    private fun loadMessages(isRefresh: Boolean, isLoadMore: Boolean) {
        // Needs both lateinit fields, messageViewModel from createViewModel and request from
        // onCreate. Each call observes a new result with a MessageListHolder told whether it is a
        // refresh or a load-more.
        messageViewModel.loadPushMessages(request, isRefresh, isLoadMore)
            .observe(this, MessageListHolder(this, isRefresh, isLoadMore))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 标记状态
     */
    private fun markMessageRead() {
        // The count defaults to 0 when there is no intent. It is sent as a string to Analytics and
        // in the UnReadMsg event posted on the default EventBus.
        val count = messageIntent?.messageCount ?: 0
        //统计阅读消息
        Analytics.holder.get().track(requireContext(), "$count")
        //发送消息，标记阅读
        EventBus.getDefault().post(UnReadMsg("$count"))
    }
}
