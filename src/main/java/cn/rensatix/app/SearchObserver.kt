package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.fans.FansSearchActivity
import cn.cymenia.domin.bean.mine.FansBean

/** Shows the fans found by a search: a new search replaces the list, a further page appends to it. */
class SearchObserver(private val activity: FansSearchActivity, private val isNew: Boolean) : Observer<Resource<List<FansBean>>> {
    override fun onChanged(res: Resource<List<FansBean>>?) {
        activity.dismissProgress()
        if (res?.status != 0) return
        if (isNew) activity.items.clear()
        res.data?.let { activity.items.addAll(it) }
        activity.mAdapter.notifyDataSetChanged()
    }
}
