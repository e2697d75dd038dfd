package cn.rensatix.app

class DismissRunnable(@JvmField val owner: DialogHost) : Runnable {
    override fun run() {
        // Dismissing this way does not throw if the host state was already saved.
        owner.fragment.dismissAllowingStateLoss()
    }
}
