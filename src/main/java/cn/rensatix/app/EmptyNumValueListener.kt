/*
 * A number-change listener that ignores every change, for places where a listener is required.
 */
package cn.rensatix.app

import cn.cymenia.app.widget.AddAndSubtractView

class EmptyNumValueListener : AddAndSubtractView.OnNumberValueChangeListener {
    override fun onNumberChanged(numValue: String, editByUser: Boolean) {
    }
}
