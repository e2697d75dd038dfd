// Stand-in for Fragmentation's TransactionDelegate (me.yokeyword:fragmentation, not served): the
// fragment transactions behind both support delegates. Each fragment is tagged with its class name,
// a started one is added over the one that starts it and goes on the back stack under that name.
package me.yokeyword.fragmentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal object TransactionDelegate {
    const val REQUEST_CODE = "fragmentation_arg_request_code"
    const val FROM = "fragmentation_arg_from"

    private fun Fragment.args(): Bundle = arguments ?: Bundle().also { arguments = it }

    fun loadRoot(fm: FragmentManager, containerId: Int, to: ISupportFragment, addToBack: Boolean) {
        val f = to as Fragment
        val ft = fm.beginTransaction().add(containerId, f, f.javaClass.name)
        if (addToBack) ft.addToBackStack(f.javaClass.name)
        ft.commitAllowingStateLoss()
    }

    fun loadMultiple(fm: FragmentManager, containerId: Int, showPosition: Int, tos: Array<out ISupportFragment>) {
        val ft = fm.beginTransaction()
        tos.forEachIndexed { i, to ->
            val f = to as Fragment
            ft.add(containerId, f, f.javaClass.name)
            if (i != showPosition) ft.hide(f)
        }
        ft.commitAllowingStateLoss()
    }

    /** Shows [show] and hides [hide], or every other fragment of the manager when [hide] is null. */
    fun showHide(fm: FragmentManager, show: ISupportFragment, hide: ISupportFragment?) {
        if (show === hide) return
        val ft = fm.beginTransaction().show(show as Fragment)
        if (hide != null) ft.hide(hide as Fragment)
        else fm.fragments.filter { it !== show && it is ISupportFragment }.forEach { ft.hide(it) }
        ft.commitAllowingStateLoss()
    }

    fun start(fm: FragmentManager, from: Fragment?, to: ISupportFragment, requestCode: Int? = null) {
        val f = to as Fragment
        if (requestCode != null && from != null) {
            f.args().putInt(REQUEST_CODE, requestCode)
            f.args().putString(FROM, from.tag)
        }
        val ft = fm.beginTransaction().add(from?.id?.takeIf { it != 0 } ?: android.R.id.content, f, f.javaClass.name)
        if (from != null) ft.hide(from)
        ft.addToBackStack(f.javaClass.name).commitAllowingStateLoss()
    }

    fun replace(fm: FragmentManager, from: Fragment?, to: ISupportFragment, addToBack: Boolean) {
        val f = to as Fragment
        val ft = fm.beginTransaction().replace(from?.id?.takeIf { it != 0 } ?: android.R.id.content, f, f.javaClass.name)
        if (addToBack) ft.addToBackStack(f.javaClass.name)
        ft.commitAllowingStateLoss()
    }

    fun pop(fm: FragmentManager) {
        if (fm.backStackEntryCount > 0) fm.popBackStack()
    }

    /** Pops down to the fragment of [cls] (a root one when it has no back stack entry), then runs [after]. */
    fun popTo(fm: FragmentManager, cls: Class<*>, include: Boolean, after: Runnable?) {
        val entries = (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it) }
        val flag = if (include) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        if (!fm.isStateSaved) {
            if (entries.any { it.name == cls.name }) fm.popBackStackImmediate(cls.name, flag)
            else if (entries.isNotEmpty()) fm.popBackStackImmediate(entries[0].id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        after?.run()
    }

    /** The support fragment on top that is shown, and so gets the back press first. */
    fun activeTop(fm: FragmentManager): ISupportFragment? =
        fm.fragments.lastOrNull { it is ISupportFragment && it.isAdded && !it.isHidden && it.isVisible } as ISupportFragment?

    /** The shown child on top gets the back press first, then the fragment's own handler; true when consumed. */
    fun dispatchBack(fm: FragmentManager): Boolean {
        val top = activeTop(fm) ?: return false
        return dispatchBack((top as Fragment).childFragmentManager) || top.dispatchBackPress()
    }
}
