package cn.rensatix.app

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The app's event bus: EventBus's default instance, under each name its callers use. */
object EventBusHelper {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): Bus = Bus

    @JvmStatic
    fun getBus(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()

    /** The default bus as getInstance() hands it: AuthActivity registers with no @Subscribe method, which subscribes nothing. */
    object Bus {
        fun register(subscriber: Any) {
            if (subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) EventBus.getDefault().register(subscriber)
        }

        fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
    }
}
