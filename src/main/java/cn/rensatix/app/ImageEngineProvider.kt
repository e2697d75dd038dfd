package cn.rensatix.app

import com.luck.picture.lib.engine.ImageEngine

/** Hands the picture picker the image engine it draws thumbnails with. */
object ImageEngineProvider {
    fun createEngine(): ImageEngine = object : ImageEngine {}
}
