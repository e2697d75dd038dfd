/*
 * Click handler that forwards a tap to the back handling of the fragment's activity.
 */
package cn.rensatix.app

import android.view.View
import androidx.activity.ComponentActivity
import cn.cymenia.app.navigation.circle.CircleContentListFragment

class CircleBackClickListener(val fragment: CircleContentListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val hostActivity: ComponentActivity? = fragment.activity
        // Nothing happens when the fragment's activity is null.
        if (hostActivity != null) {
            hostActivity.onBackPressed()
        }
    }
}
