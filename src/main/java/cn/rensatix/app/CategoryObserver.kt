/*
 * When the post categories arrive successfully, shows a list dialog of their names. A pick stores
 * that label's id in the activity's cateId and shows its name as the selected category. Failures
 * and empty lists show nothing.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity
import cn.cymenia.domin.bean.circle.GeneralLabel

/** Offers the post categories in a list dialog and keeps the one chosen. */
class CategoryObserver(private val activity: PostBlogActivity) : Observer<Resource2<List<GeneralLabel>>> {
    override fun onChanged(wd: Resource2<List<GeneralLabel>>?) {
        if (wd !is Resource2.Success || wd.data.isEmpty()) return
        val labels = wd.data
        AlertDialog.Builder(activity)
            .setItems(labels.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                activity.cateId = labels[which].id ?: -1
                activity.findViewById<TextView>(R.id.selectedCategoryName).text = labels[which].name
            }
            .show()
    }
}
