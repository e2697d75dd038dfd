/*
 * Handles clicks for a RegisterMainFragment by reaching the support fragment manager of its host
 * activity, when it has one.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.register.RegisterMainFragment

class RegisterClickListener(private val fragment: RegisterMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.supportFragmentManager
    }
}
