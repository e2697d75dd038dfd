/*
 * A predicate that picks out text view children.
 */
package cn.rensatix.app

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

object TextViewFilter : (View) -> Boolean {
    override fun invoke(child: View): Boolean {
        // The is check also matches any subclass of AppCompatTextView.
        return child is AppCompatTextView
    }

}
