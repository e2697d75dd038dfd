/*
 * Renders one receivable coupon card from a GeneralReceiveCouponView. The constructor inflates the
 * card once, and bindCoupon looks up each child by id and writes the tag, title, condition texts,
 * styled amount and state icon. Every lookup uses a safe call, so a missing id just skips that
 * field. On rebinding, the tag's else branch hides a tag left from an earlier coupon.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.nullToEmpty
import cn.rensatix.app.show
import cn.rensatix.app.toGradientColor
import cn.cymenia.domin.improve.bean.coupon.GeneralReceiveCouponView
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CouponReceiveView(context: Context) : FrameLayout(context) {

    init {
        // The layout is inflated without attaching and then added explicitly. The cast requires
        // the layout's root to be a ConstraintLayout and throws otherwise.
        val view = LayoutInflater.from(context).inflate(R.layout.item_coupon_receive_d, this, false)
        addView(view as ConstraintLayout)
    }

    fun bindCoupon(couponView: GeneralReceiveCouponView) {
        val couponTag = couponView.couponTag.nullToEmpty()
        // An empty or null tag hides the tag button, so a card reused for a coupon without a tag
        // does not keep the old one.
        if (!TextUtils.isEmpty(couponTag)) {
            val colors = intArrayOf(
                Color.parseColor("#F4AAB1"),
                Color.parseColor("#964E54")
            )

            // Recolor the tag's existing background in place and set it back
            val tagBackground = findViewById<QMUIRoundButton>(R.id.couponReceiveTag)?.background as? GradientBackground
            findViewById<QMUIRoundButton>(R.id.couponReceiveTag)?.background = tagBackground?.apply {
                toGradientColor(colors)
            }

            findViewById<QMUIRoundButton>(R.id.couponReceiveTag)?.text = couponTag
            findViewById<QMUIRoundButton>(R.id.couponReceiveTag)?.show()
        } else {
            findViewById<QMUIRoundButton>(R.id.couponReceiveTag)?.hide()
        }

        findViewById<TextView>(R.id.couponReceiveNow)?.text = "立即领取"

        findViewById<TextView>(R.id.couponReceiveTitle)?.text = couponView.couponTitle.nullToEmpty()
        findViewById<TextView>(R.id.couponReceiveCondition)?.text = couponView.couponCondition.nullToEmpty()
        findViewById<TextView>(R.id.couponReceiveConditionText)?.text = couponView.couponConditionContent.nullToEmpty()
        findViewById<TextView>(R.id.couponReceiveConditionTime)?.text = couponView.couponConditionTime.nullToEmpty()
        findViewById<TextView>(R.id.couponReceiveAmount)?.run {
            // Because SpanUtils was created with this TextView, create() writes the spanned text
            // into it. The true flag makes both font sizes dp values.
            SpanUtils.with(this)
                .append(getStringById(R.string.rmb)).setFontSize(12, true) // 添加字符串，并设置字体大小
                .append(couponView.couponAmount.nullToEmpty()).setFontSize(26, true) // 添加字符串，并设置字体大小
                .create()
        }

        // A null state, or any value other than 1 or 2, leaves the state image as it was.
        couponView.couponState?.also {
            if (it == 1) {
                findViewById<ImageView>(R.id.couponReceiveStateImage)?.hide()
            } else if (it == 2) {
                findViewById<ImageView>(R.id.couponReceiveStateImage)?.show()
            }
        }
    }
}
