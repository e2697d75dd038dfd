package cn.rensatix.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, letting real time pass for the backend to answer (about 3 s at most). */
fun settle(done: () -> Boolean) {
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
