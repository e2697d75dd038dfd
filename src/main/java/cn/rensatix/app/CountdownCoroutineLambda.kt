package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel

class CountdownCoroutineLambda(val viewModel: TestCoroutineLoader) {
    /**
     * The block is empty; only requestFlow itself acts on viewModel.model.
     */
    suspend operator fun invoke() = TestCoroutineViewModel.requestFlow(viewModel.model) {
    }
}
