/*
 * Dialog action that dismisses the dialog and then calls the fragment's observeBlogUpdates with
 * the stored blog id.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogSummarySubListFragment

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class BlogDeleteListener(private val fragment: BlogSummarySubListFragment, private val id: Long) : QMUIDialogAction.ActionListener {
    /**
     * The action index is ignored, so any button bound to this listener does the same thing.
     */
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        fragment.observeBlogUpdates(id)
    }
}
