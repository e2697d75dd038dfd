/*
 * Mutable time-line entry whose toString replaces the data class default with a fixed label.
 */
package cn.rensatix.app

data class TimeLineItem(var selected: Boolean = false,
                        var time: String = "", var title: String = "") {

    override fun toString(): String {
        return "SpikeTimeLineBean(isSelected=$selected, time=$time, title=$title)"
    }
}
