/*
 * Factory that creates a new gesture detector for the given context, driven by the player's inner
 * GestureListener, each time it is invoked.
 */
package cn.rensatix.app

import android.content.Context
import androidx.core.view.GestureDetectorCompat
import cn.cymenia.app.features.goods.ui.video.TiktokGSYVideoPlayer

class PlayerGestureDetectorProvider constructor(

    val player: TiktokGSYVideoPlayer,

    val context: Context

) : Function0<GestureDetectorCompat> {

    override fun invoke(): GestureDetectorCompat {

        return GestureDetectorCompat(
            context,
            player.GestureListener()
        )
    }

}
