package cn.rensatix.app

@Suppress("DEPRECATION")
fun classifyType(roomId: Int, message: DetailItem): Int {

    // Checked in order; unmatched content returns 0, the same as the banner (StringListBean).
    return when {
        (message.content is StringListBean) -> 0
        (message.content is ReportRequest) -> 1
        (message.content is ValueHolder) -> 2
        (message.content is ServiceData) -> 3
        (message.content is SkuContent) -> 4
        (message.content is TextItem) -> 5
        (message.content is ShopData) -> 6
        (message.content is GraphicData) -> 7
        else -> 0
    }
}

/** Picks the binder of a goods detail row from the kind of its content. */
object MessageTypeClassifier : com.drakeet.multitype.Linker<DetailItem> {
    override fun index(position: Int, item: DetailItem): Int = classifyType(position, item)
}
