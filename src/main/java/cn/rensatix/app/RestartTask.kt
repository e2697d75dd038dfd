package cn.rensatix.app

import cn.cymenia.app.navigation.MainActivity
import com.blankj.utilcode.util.ActivityUtils

/** After log out, brings the main screen back to the front once the other screens have closed. */
object RestartTask : Runnable {
    override fun run() {
        val context = ActivityUtils.getTopActivity() ?: return
        context.startActivity(android.content.Intent(context, MainActivity::class.java)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
