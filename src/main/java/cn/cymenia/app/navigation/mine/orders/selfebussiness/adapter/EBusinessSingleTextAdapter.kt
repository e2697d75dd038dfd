/*
 * Shows each String item in its row's single text view through BaseQuickAdapter. A null holder
 * skips binding, and a null item sets the text to null.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.widget.TextView

import cn.rensatix.app.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EBusinessSingleTextAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_self_ebusiness_single_text) {

    override fun convert(holder: BaseViewHolder?, item: String?) {
        holder?.getView<TextView>(R.id.text)?.text = item
    }


}
