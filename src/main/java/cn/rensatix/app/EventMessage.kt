package cn.rensatix.app

/**
 * A labelled value: posted on the event bus with a code, and the cell model of the income grids
 * (label and value, the income type, whether the cell shows RMB or a "more" arrow, and whether it ends its row).
 */
data class EventMessage(
    val code: Int = 0,
    val name: String = "",
    val value: String = "",
    val type: Int? = null,
    val more: Boolean = false,
    val title: String = "",
    val isRMB: Boolean = false,
    val imgUrl: String = "",
    val jdAwardId: String = "",
    val isEnd: Boolean = false
)
