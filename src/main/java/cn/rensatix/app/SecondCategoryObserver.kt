/*
 * Observer that fills the second-category screen from a loaded resource: it shows the channel list
 * with an extra leading entry and binds the banner when slides exist.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.goods.ui.xt.ui.XTSecondCategoryActivity
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean
import com.youth.banner.Banner

class SecondCategoryObserver(private val activity: XTSecondCategoryActivity) : Observer<Resource<XtSecondCategoryBean?>?> {

	override fun onChanged(rd: Resource<XtSecondCategoryBean?>?) {
		// Only status 0 is handled; a null resource and all other statuses are ignored.
		if (rd?.status == 0) {
			val backCategortViews = rd.data?.backCategortViews
			if (!backCategortViews.isNullOrEmpty()) {
				StringUtils2.show(activity.findViewById<RecyclerView>(R.id.xt_second_recycle_view))
				// The cast needs the list to be an ArrayList at runtime; the activity keeps that
				// same list, so the insert below changes it too.
				activity.mListChannel = backCategortViews as ArrayList<XtFirstCategoryInBean>
				// The added bean, built with -1 as its first argument, goes to index 0, so the
				// adapter lists it ahead of the loaded categories.
				val bean = XtFirstCategoryInBean(-1, "全部", "")
				activity.mListChannel.add(0, bean)
				activity.mSecondHorizontalAdapter.setNewData(activity.mListChannel)
			}
			val slideshowViews = rd.data?.slideshowViews
			// A null or empty slide list leaves the banner hidden state and its data untouched.
			if (!slideshowViews.isNullOrEmpty()) {
				StringUtils2.show(activity.findViewById<Banner>(R.id.xt_second_category_Banner))
				activity.bindBanner(rd.data?.slideshowViews)
			}
		}
	}

}
