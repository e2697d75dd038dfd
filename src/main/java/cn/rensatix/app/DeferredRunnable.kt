package cn.rensatix.app

class DeferredRunnable(private val owner: AutoPlayRunnableFactory) : Runnable {

    /**
     * bindViewModels runs on whichever thread executes this runnable.
     */
    override fun run() {
        owner.activity.bindViewModels()
    }
}
