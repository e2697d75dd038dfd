package cn.rensatix.app

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The app's event bus as AuthActivity and the find-goods page register with it: EventBus's default instance. */
object EventBusHelper {
    @JvmStatic
    fun getInstance(): Bus = Bus

    /** The default bus as getInstance() hands it: AuthActivity registers with no @Subscribe method, which subscribes nothing. */
    object Bus {
        fun register(subscriber: Any) {
            if (subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) EventBus.getDefault().register(subscriber)
        }

        fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)
    }
}
