/*
 * Calls fetchTestData on the API that TestCoroutineViewModel.getApi returns for the collector's
 * viewModel.
 */
package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel

suspend fun loadTest(repository: TestCoroutineCollector) = TestCoroutineViewModel.getApi(repository.viewModel).fetchTestData()
