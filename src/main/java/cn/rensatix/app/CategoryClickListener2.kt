/*
 * Forwards a first-level category click to the categoryClickListener of the XTFirstCategoryAdapter
 * given at construction.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.xt.adapter.XTFirstCategoryAdapter
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import com.chad.library.adapter.base.BaseQuickAdapter

// 一级分类单击事件
class CategoryClickListener2(private val adapter: XTFirstCategoryAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read from the adapter passed to the callback, not from the stored one.
        val firstCategoryInBean= adapter1?.data?.get(position) as XtFirstCategoryInBean
        val categoryClickListener=adapter.categoryClickListener
        // Nothing happens when no listener is set.
        categoryClickListener?.onCategoryClick(firstCategoryInBean)
    }
}
