/*
 * Suspends until the owner's view-model API fetch completes, then returns its result.
 */
package cn.rensatix.app

suspend fun loadTestCoroutine(owner: FetchHome) = owner.viewModel.api.fetch()
