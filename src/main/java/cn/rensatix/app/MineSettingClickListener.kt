/*
 * On click, builds an explicit intent for the settings screen from the fragment's context and
 * starts it through the fragment.
 */
package cn.rensatix.app

import android.content.Intent
import android.view.View
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.navigation.mine.MainNavMineFragment

class MineSettingClickListener(val fragment: MainNavMineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.context, SettingActivity::class.java)
        fragment.startActivity(intent)
    }

}
