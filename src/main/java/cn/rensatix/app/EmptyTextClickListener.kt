package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.MainNavHomeFragment

/**
 * The home tab's error view: a tap hides it and asks for the top tabs again.
 */
class EmptyTextClickListener(private val fragment: MainNavHomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.errorView?.hide()
        fragment.viewModel.getTopLabels().observe(fragment, HomeTopObserver3(fragment))
    }
}
