package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel

/**
 * Publishes the received value to the view model's result.
 */
suspend fun TestCoroutineCollector.setValueCoroutine(value: Resource2?) {
    // The value is published unchanged, including null.
    TestCoroutineViewModel.getMutableResult(viewModel).setValue(value)
}
