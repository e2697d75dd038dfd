/*
 * A number change listener that ignores every change from the add-and-subtract view.
 */
package cn.rensatix.app

import cn.cymenia.app.widget.AddAndSubtractView

/**
 * 无操作
 */
class NoOpNumChangeListener : AddAndSubtractView.OnNumberValueChangeListener {

    override fun onNumberChanged(numValue: String, isAdd: Boolean) {
        // 不处理
    }

}
