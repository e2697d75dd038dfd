/*
 * Closes the fragment's popup dialog on click and sets the field to null, so a second click finds
 * null and does nothing.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.mall.CategoryMallFragment

class CategoryMallClickListener(private val fragment: CategoryMallFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.popupDialog?.dismiss()
        fragment.popupDialog = null
    }

}
