package cn.rensatix.app

import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity

class SearchEventHandler(val activity: XtIncomeSearchActivity) : Function1<EventMessage, Unit> {
    private val incomePageObserver = ActivityIncomePageObserver(this)
    private fun handleEvent(it: EventMessage) {
        // Only event code 11 starts observing. Each such event re-registers the one observer tied to
        // the activity's lifecycle, so the links are delivered to it again.
        if (11 == it.code) {
            Analytics.Holder.instance().liveData().removeObserver(incomePageObserver)
            Analytics.Holder.instance().liveData().observe(activity, incomePageObserver)
        }
    }

    @Override
    override fun invoke(p1: EventMessage) {
        return handleEvent(p1)
    }
}
