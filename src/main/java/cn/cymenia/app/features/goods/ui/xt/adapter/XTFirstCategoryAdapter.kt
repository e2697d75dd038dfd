/*
 * Shows each first-level category as a titled row that holds a nested four-column grid of its
 * child categories. Every bind builds a fresh XTFirstCategoryItemAdapter, attaches it with a new
 * GridLayoutManager to the row's RecyclerView, and hands it the bean's childsCategorys, so a
 * recycled row never keeps the previous category's children. Taps in every nested grid go through
 * the single shared itemClickListener to the listener registered with setOnCategoryClickListener.
 */
package cn.cymenia.app.features.goods.ui.xt.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryInBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XTFirstCategoryAdapter : BaseQuickAdapter<XtFirstCategoryBean, BaseViewHolder>(
    R.layout.xt_first_category_item
) {

    /**
     * Must be set through setOnCategoryClickListener before any child is tapped, because reading
     * this property while it is unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var categoryClickListener: OnCategoryClickListener

    interface OnCategoryClickListener {
        fun onCategoryClick(bean: XtFirstCategoryInBean)
    }

    // Forwards taps on a sub-category to the registered listener
    val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        val item = adapter.getItem(position) as? XtFirstCategoryInBean
        // Here, adapter is the nested grid's adapter rather than this one, so the item is a child
        // category bean. A failed cast or a null item is ignored silently.
        if (item != null) {
            categoryClickListener.onCategoryClick(item)
        }
    }

    public override fun convert(holder: BaseViewHolder?, bean: XtFirstCategoryBean?) {
        val firstCategorySecondRV =
            holder?.getView<RecyclerView>(R.id.first_category_second_RV)

        if (firstCategorySecondRV != null) {
            firstCategorySecondRV.setHasFixedSize(true)
        }

        val firstCategoryName =
            holder?.getView<TextView>(R.id.first_category_name)

        if (firstCategoryName != null) {
            firstCategoryName.text = bean?.name
        }

        val data = arrayListOf<String>()
        val itemAdapter = XTFirstCategoryItemAdapter()
        val layoutManager = GridLayoutManager(mContext, 4)
        itemAdapter.onItemClickListener = itemClickListener
        firstCategorySecondRV?.apply {
            adapter = itemAdapter
            this.layoutManager = layoutManager
        }
        data.add("1")
        data.add("2")
        data.add("3")
        data.add("4")
        data.add("5")
        data.add("6")
        data.add("7")
        itemAdapter.setNewData(bean?.childsCategorys)
    }

    fun setOnCategoryClickListener(clickListener: OnCategoryClickListener) {
        categoryClickListener = clickListener
    }
}
