/*
 * On swipe-to-refresh, asks the circle fragment to load materials with the flags true and false.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.navigation.circle.CircleSubFragment

class CircleRefreshListener(val fragment: CircleSubFragment) : SwipeRefreshLayout.OnRefreshListener {

	override fun onRefresh() {
		fragment.loadMaterials(true, false)
	}

}
