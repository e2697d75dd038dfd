package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

/** Shows the income of the searched day or month as category cards; the progress goes away whatever the result. */
class IncomeObserver2(private val activity: XtIncomeSearchActivity) : Observer<Resource<List<XtIncomeDetailBean>>> {
    override fun onChanged(res: Resource<List<XtIncomeDetailBean>>?) {
        activity.dismissProgress()
        if (res?.status != Resource.SUCCESS) return
        activity.items.clear()
        activity.items.addAll(CategoryItem.of(res.data))
        activity.adapter.notifyDataSetChanged()
    }
}
