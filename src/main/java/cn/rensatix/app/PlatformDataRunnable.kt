package cn.rensatix.app

class PlatformDataRunnable(private val url:String) : Runnable {
    override fun run() {
        // The IntWrapper event is always posted before the platform event.
        EventBusHelper.getDefault().post(IntWrapper(1))
        val platform = NavigationHelper.getQueryParam(url, "platform=")
        EventBusHelper.getDefault().post(AutoDisposeService(platform))
    }
}
