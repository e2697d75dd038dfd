/*
 * Forwards each click to the menu's menuClicked callback as a SubMenuItem holding the clicked
 * view's id.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.main.vb.MineSubMenuVB

class MenuClickListener(val menu: MineSubMenuVB) : View.OnClickListener {

    override fun onClick(v: View) {
        menu.menuClicked.invoke(SubMenuItem(id = v.id))
    }

}
