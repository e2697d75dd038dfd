/*
 * Shows one message list screen. start puts a MessageIntent under the "messageI" key and launches
 * the activity. initViews reads it back, sets the top bar title and adds a MessageListFragment
 * built from the same MessageIntent into messageListContainer. The activity creates no ViewModel;
 * loading happens in the fragment.
 */
package cn.cymenia.app.navigation.mine.msg

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.ViewUtils.textOrEmpty
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import kotlinx.android.synthetic.main.activity_message_list.*
import kotlinx.android.synthetic.main.activity_base_topbar.topBar

class MessageListActivity : BaseTopBarActivity() {
    override fun getLayoutId(): Int =
        R.layout.activity_message_list

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // If the extra is missing, neither the title nor the fragment is set.
        intent?.getParcelableExtra<MessageIntent>("messageI")?.apply {
            topBar?.setTitle(textOrEmpty(title))
            FragmentUtils.add(
                supportFragmentManager,
                MessageListFragment.newInstance(this),
                R.id.messageListContainer
            )
        }
    }

    override fun initData() {
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Adapts the resources to a 720-wide design width with AdaptScreenUtils on every call, so
        // every lookup sees the adapted values.
        AdaptScreenUtils.adaptWidth(resources,720)
        return resources;
    }

    companion object {
        /**
         * 打开查看消息列表页面
         *
         * @param context [Context]
         * @param intent  [MessageIntent]
         */
        fun start(context: Context, intent: MessageIntent) {
            val i = Intent(context, MessageListActivity::class.java)
            // This key must match the one initViews reads.
            i.putExtra("messageI", intent)
            context.startActivity(i)
        }
    }
}
