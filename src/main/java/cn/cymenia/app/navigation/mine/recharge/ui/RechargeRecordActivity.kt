/*
 * Builds the recharge record screen: a vertical list with 12dp spaced dividers and an empty-state
 * view. It creates no view model, and nothing in this file loads records, so what the list shows
 * depends only on the adapter.
 */
package cn.cymenia.app.navigation.mine.recharge.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import cn.rensatix.app.R
import cn.rensatix.app.SizeConverter
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.recharge.adapter.RechargeRecordAdapter
import cn.cymenia.app.widget.HorizontalLineDividerDecoration
import kotlinx.android.synthetic.main.activity_recharge_record.*

class RechargeRecordActivity : BaseTopBarActivity() {

    private lateinit var recordAdapter: RechargeRecordAdapter

    override fun getLayoutId(): Int = R.layout.activity_recharge_record

    override fun createViewModel(): ViewModel? = null

    override fun initViews(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
                HorizontalLineDividerDecoration(this, SizeConverter.dpToPx(12f))
        )
        recordAdapter = RechargeRecordAdapter()
        with(recordAdapter) {
            // Inside `with`, a bare `this` means the adapter, so the activity qualifier is needed
            // to reach the activity's recyclerView and context.
            disableLoadMoreIfNotFullPage(this@RechargeRecordActivity.recyclerView)
            // The empty view is inflated with no parent, so its layout params come from the
            // adapter that hosts it.
            setEmptyView(View.inflate(this@RechargeRecordActivity, R.layout.item_empty, null))
        }
        recyclerView.adapter = recordAdapter
    }

    override fun initData() {
    }
}
