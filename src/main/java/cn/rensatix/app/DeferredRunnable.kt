package cn.rensatix.app

class DeferredRunnable(private val owner: AutoPlayRunnableFactory) : Runnable {

    /**
     * loadGoods runs on whichever thread executes this runnable.
     */
    override fun run() {
        owner.activity.loadGoods()
    }
}
