package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MineCoroutineVM

/** The Mine page's load: runs all its fetches through the view model. */
fun MineLoadCoroutine(viewModel: MineCoroutineVM): suspend () -> Unit = { viewModel.loadAll() }
