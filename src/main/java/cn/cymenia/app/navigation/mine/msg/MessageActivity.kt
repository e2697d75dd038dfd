/*
 * Lists message summaries, one entry per message type, and reloads them every time the screen
 * resumes. initViews registers MessageSummaryAdapter for GetMessageSummaryBean in a
 * MultiTypeAdapter, attaches it to the recycler and makes this activity the item click listener.
 * loadData observes the view model's summary LiveData with an observer that is given this
 * activity. A tapped entry opens MessageListActivity with its type name, a shifted type number and
 * an unread figure.
 */
package cn.cymenia.app.navigation.mine.msg

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.MessageSummaryObserver
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.safeString as toStringOrEmpty
import cn.cymenia.domin.bean.user.GetMessageSummaryBean

import com.drakeet.multitype.MultiTypeAdapter

class MessageActivity : BaseTopBarActivity(), MessageSummaryAdapter.OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun getTitleRes(): Int {
        return R.string.title_message
    }

    private lateinit var messageVM: MessageVM
    private lateinit var messageSummaryAdapter: MessageSummaryAdapter
    lateinit var adapter: MultiTypeAdapter
    /**
     * Starts at 0; in this class it is only read, in onItemClick.
     */
    var unreadTotal: Int = 0

    /**
     * messageVM is lateinit, so this must run before loadData, or the first onResume throws.
     */
    override fun createViewModel(): ViewModel {
        messageVM = ViewModelProvider(this).get(MessageVM::class.java)
        return messageVM
    }

    override fun initData() {
    }

    fun loadData() {
        // The observer gets the activity, which gives it access to the public adapter and
        // unreadTotal.
        messageVM.loadMessageSummary().observe(this, MessageSummaryObserver(this))
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        messageSummaryAdapter = MessageSummaryAdapter()
        adapter = MultiTypeAdapter()
        adapter.register(GetMessageSummaryBean::class, messageSummaryAdapter)
        findViewById<RecyclerView>(R.id.message_SummaryRecycle).apply {
            setAdapter(this@MessageActivity.adapter)
        }
        messageSummaryAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(item: GetMessageSummaryBean, type: Int) {
        // The unread figure is unreadTotal minus the entry's count: with unreadTotal 5 and
        // unreadCount 2 it passes 3. A null unreadCount stops the chain, so nothing opens. The
        // type is shifted up by one, so position 0 is sent as 1.
        item.unreadCount?.let { unreadTotal - it }?.let { unread ->
            val intent = MessageIntent(item.typeName.toStringOrEmpty(), type + 1, unread)
            MessageListActivity.start(this, intent)
        }
    }
}
