package cn.rensatix.app

import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity

class SearchEventHandler(val activity: XtIncomeSearchActivity) : Function1<EventMessage, Unit> {
    private fun handleEvent(it: EventMessage) {
        // Only event code 11 starts observing. Each such event registers another observer tied to
        // the activity's lifecycle.
        if (11 == it.code) {
            Analytics.Holder.instance().liveData().observe(activity, ActivityIncomePageObserver(this))
        }
    }

    @Override
    override fun invoke(p1: EventMessage) {
        return handleEvent(p1)
    }
}
