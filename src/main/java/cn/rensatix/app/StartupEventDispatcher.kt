package cn.rensatix.app

object StartupEventDispatcher : Runnable {
    override fun run() {
        // The IntWrapper(0) event is always posted before RefreshEvent.
        EventBusHelper.getDefault().post(IntWrapper(0))
        EventBusHelper.getDefault().post(RefreshEvent())
    }

}
