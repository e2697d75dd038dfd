package cn.rensatix.app

@Suppress("DEPRECATION")
fun classifyType(roomId: Int, message: DetailItem): Int {

    // Checked in order; unmatched content returns 0, the same as FirstContent.
    return when {
        (message.content is FirstContent) -> 0
        (message.content is SecondContent) -> 1
        (message.content is ThirdContent) -> 2
        (message.content is FourthContent) -> 3
        (message.content is FifthContent) -> 4
        (message.content is SixthContent) -> 5
        (message.content is SeventhContent) -> 6
        (message.content is EighthContent) -> 7
        else -> 0
    }
}

/** Picks the binder of a goods detail row from the kind of its content. */
object MessageTypeClassifier : com.drakeet.multitype.Linker<DetailItem> {
    override fun index(position: Int, item: DetailItem): Int = classifyType(position, item)
}
