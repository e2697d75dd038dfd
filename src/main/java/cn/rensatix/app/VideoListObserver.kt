package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerVideoActivity
import cn.cymenia.app.navigation.circle.goodStuff.GoodStuffDetailModel

/** Puts a page of video posts in the pager: the first page replaces, later pages append. */
class VideoListObserver(private val activity: BloggerVideoActivity, private val isFirstPage: Boolean) :
    Observer<Resource2<List<GoodStuffDetailModel>>> {
    override fun onChanged(wd: Resource2<List<GoodStuffDetailModel>>?) {
        if (wd !is Resource2.Success) return
        val adapter = activity.viewPagerAdapter
        adapter.data = if (isFirstPage) wd.data else adapter.data + wd.data
        adapter.notifyDataSetChanged()
    }
}
