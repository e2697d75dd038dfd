package cn.rensatix.app

import cn.cymenia.app.test.TestCoroutineViewModel

// Suspending block that returns the result of the view model's api call
fun TestCoroutineViewModel.requestBlock(): suspend () -> Any? = {
    api.fetch()
}
