/*
 * Passes each String model through unchanged as its image source and turns off rounded corners.
 */
package cn.rensatix.app

class BannerImageLoader constructor() : BannerImageLoader4<String, String>() {

    override val isRoundedCorner: Boolean
        get() = false

    override fun resolveSource(model: String): String {
        return model
    }
}
