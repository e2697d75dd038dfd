package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment

class BlogFollowerObserver<T>(val fragment: BlogFollowerListFragment) : Observer<Resource<Boolean>> {

	override fun onChanged(wd: Resource<Boolean>) {
		// Only a success triggers a reload. Its boolean value does not change the reload.
		if (wd is Resource.Success) {
			wd.data
			fragment.loadData(true, false)
		}
	}

}
