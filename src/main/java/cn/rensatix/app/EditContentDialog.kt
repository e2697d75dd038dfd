package cn.rensatix.app

/** The dialog that edits one text field of the settings; the typed text goes to its OnEditListener. */
interface EditContentDialog {
    fun interface OnEditListener {
        fun onEdit(editContent: String)
    }
}
