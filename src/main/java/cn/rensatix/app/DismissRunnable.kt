/*
 * Runnable that dismisses the owner's fragment, allowing state loss.
 */
package cn.rensatix.app

class DismissRunnable(@JvmField val owner: ShareResultListener) : Runnable {
    override fun run() {
        owner.fragment.dismissAllowingStateLoss()
    }
}
