package cn.rensatix.app

import io.reactivex.android.schedulers.AndroidSchedulers

/** Android's main-thread scheduler (RxAndroid) under the name the shared view models use. */
object MainThreadSchedulers {
    fun mainThread() = AndroidSchedulers.mainThread()
}
