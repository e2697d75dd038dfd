package cn.rensatix.app

import io.reactivex.android.schedulers.AndroidSchedulers

/** Android's main-thread scheduler (RxAndroid) under the name the mall and goods screens use. */
object MainScheduler {
    fun mainThread() = AndroidSchedulers.mainThread()

    fun main() = mainThread()
}
