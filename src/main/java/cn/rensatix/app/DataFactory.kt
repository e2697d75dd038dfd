package cn.rensatix.app

/**
 * Sample values for the demo lists and the screens' placeholders: images are the app's own
 * placeholder drawable, texts and values are fixed samples.
 */
object DataFactory {
    private const val SAMPLE_TEXT = "示例商品 精选好物"

    private fun drawableUrl(name: String) = "android.resource://${XTWJApplication.context.packageName}/drawable/$name"

    @JvmStatic
    fun getImageUrl(): String = drawableUrl("ic_goods_placeholder")

    @JvmStatic
    fun getDemoImageUrl(): String = getImageUrl()

    @JvmStatic
    fun defaultImageUrl(): String = getImageUrl()

    @JvmStatic
    fun sampleCover(): String = getImageUrl()

    @JvmStatic
    fun sampleList(): String = getImageUrl()

    @JvmStatic
    fun getInviteQr(): String = drawableUrl("image_placeholder")

    @JvmStatic
    fun mockText(): String = SAMPLE_TEXT

    @JvmStatic
    fun mockValue(): String = getImageUrl()

    @JvmStatic
    fun create(): String = SAMPLE_TEXT
}
