/*
 * Reloads the follower list fragment whenever a Success result arrives; null and other results are
 * ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment

class BlogFollowerObserver(val fragment: BlogFollowerListFragment) : Observer<Resource2<Boolean>> {

	override fun onChanged(wd: Resource2<Boolean>?) {
		if (wd is Resource2.Success) {
			wd.data
			fragment.loadData()
		}
	}

}
