/*
 * Shows whether points can be used as a deduction, with a checkbox for choosing it. The bind fills
 * the text from the model's integrals and deduction values, copies the model's checked flag into
 * the checkbox, and then attaches an IntegralCheckListener holding this binder and the item. The
 * constructor's integralChecked lambda is kept as an internal property, next to that listener.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.GoodsIntegralModel
import cn.rensatix.app.IntegralCheckListener
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

class ConfirmOrderIntegralVB(internal val integralChecked: (Boolean, String) -> Unit) :
    ItemViewBinder<GoodsIntegralModel, ConfirmOrderIntegralVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_integral, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsIntegralModel) {
        "可用${item.integrals}积分抵扣${item.deduction}元".let { integralText ->
            holder.integralText.text = integralText
        }
        // The box takes its state from the model before this bind's listener is attached, so
        // setting it here does not go through the new listener.
        holder.integralCheckBox.isChecked = item.checked

        holder.integralCheckBox.setOnCheckedChangeListener(IntegralCheckListener(this, item))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val integralText: TextView = itemView.findViewById(R.id.orderGoodsIntegrals)
        val integralCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.integralCheckBox)
    }
}
