package cn.rensatix.app

/** A platform row of the order summary: its type (which icon), title, description, tag and link. */
class SummaryItem(
    private val type: Int,
    val title: String,
    val desc: String,
    val tag: String?,
    val linkUrl: String?
) {
    fun getType(): Int = type
}
