package cn.rensatix.app

import org.greenrobot.eventbus.EventBus

/** The app's event bus: EventBus's default instance, under each name its callers use. */
object EventBusHelper {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getBus(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()
}
