/*
 * Fills each item_address_list row from a UserAddressBean with the receiver, the phone, a checked
 * or unchecked state icon, and the joined province, city, area and detail text. An address whose
 * acquired value is 1 gets an inline default-address icon at the start of its text. Every other
 * address gets the same parts as plain black text, built with SpanUtils. The addressModify view is
 * registered for child clicks, so the adapter's child-click listener handles its taps.
 */
package cn.cymenia.app.features.authentication.setting

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import cn.rensatix.app.CenteredImageSpan
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.cymenia.domin.bean.address.UserAddressBean
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

 class AddressListAdapter : BaseQuickAdapter<UserAddressBean, BaseViewHolder>(R.layout.item_address_list) {
    override fun convert(helper: BaseViewHolder?, item: UserAddressBean?) {
        helper?.setText(me.jessyan.peach.shop.R.id.addressName, item?.receiver)
            ?.setText(me.jessyan.peach.shop.R.id.addressMobile, item?.phone)

        // A null acquired value becomes "0" and takes the non-default branch; only the value 1
        // turns into "1".
        val acquired = "${item?.acquired ?: 0}"

        val addressDetail = helper?.getView<TextView>(me.jessyan.peach.shop.R.id.addressDetail)

        // the leading "^" is replaced by the default-address icon span
        val detailed = "^${item?.province ?: ""}${item?.city ?: ""}${item?.area ?: ""}${item?.detailed ?: ""}"
        val spannableStrBuilder = SpannableStringBuilder(detailed)

        val imageView : ImageView? = helper?.getView(R.id.addressState)

        if ("1" == acquired) {
            imageView?.background = getDrawableById(R.drawable.address_checked)
            val drawable = getDrawableById(R.drawable.address_default)
            // Each side is trimmed by 5 px, so a 40×40 icon is drawn at 35×35.
            drawable?.setBounds( 0,  0, drawable.intrinsicWidth - 5,  drawable.intrinsicHeight - 5)
            val img: CenteredImageSpan? = if(drawable != null) {
                CenteredImageSpan(drawable, 1)
            }else{
                null
            }
            // The span covers only index 0 to 1, which is the placeholder character.
            spannableStrBuilder.setSpan(img,0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressDetail?.text = spannableStrBuilder

        } else {
            imageView?.background = getDrawableById(R.drawable.address_unchecked)
            // This text is built from the parts alone, so no placeholder character appears in the
            // non-default case.
            SpanUtils.with(addressDetail)
                .append(StringUtils2.nullToEmpty("${item?.province ?: ""}"))
                .setForegroundColor(getColorById(R.color.colorBlack))
                .append(StringUtils2.nullToEmpty("${item?.city ?: ""}"))
                .setForegroundColor(getColorById(R.color.colorBlack))
                .append(StringUtils2.nullToEmpty("${item?.area ?: ""}"))
                .setForegroundColor(getColorById(R.color.colorBlack))
                .append(StringUtils2.nullToEmpty("${item?.detailed ?: ""}"))
                .setForegroundColor(getColorById(R.color.colorBlack))
                .create()
        }
        helper?.addOnClickListener(R.id.addressModify)
    }
}
