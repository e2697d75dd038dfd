/*
 * Collects the flow built around loadTestSuspend; collectLatest cancels a still-running block when
 * a newer value arrives, and each value just constructs a DefaultCoroutine.
 */
package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * 请求测试数据流并收集其结果。
 */
class TestCoroutineCollector(private val viewModel: TestCoroutineViewModel) {

    suspend fun collectFlow() {
        viewModel.requestFlow {
            viewModel.loadTestSuspend()
        }.collectLatest {
            DefaultCoroutine()
        }
    }
}
