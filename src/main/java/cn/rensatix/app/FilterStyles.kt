package cn.rensatix.app

/** The filter bar's condition types: plain text, a drop-down icon, or an ascending/descending sort icon. */
object FilterStyles {
    object FilterStyle {
        const val NONE = 0
        const val DEFAULT = 1
        const val SORT = 2

        @JvmStatic
        fun typeNone(): Int = NONE

        @JvmStatic
        fun typeDefault(): Int = DEFAULT

        @JvmStatic
        fun typeSort(): Int = SORT
    }

    @JvmStatic
    fun normal(): Int = FilterStyle.NONE

    @JvmStatic
    fun dropdown(): Int = FilterStyle.DEFAULT

    @JvmStatic
    fun sortable(): Int = FilterStyle.SORT

    @JvmStatic
    fun normalType(): Int = normal()

    @JvmStatic
    fun sortableType(): Int = sortable()
}
