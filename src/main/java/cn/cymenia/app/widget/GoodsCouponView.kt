/*
 * Rounded button that, after its normal drawing, paints half-circle notches of radius 3 dp at the
 * vertical middle of its left and right edges, giving a ticket shape. With coupon_style 1 the
 * notches are plain white. Any other value also outlines each notch with a 1 px colorPrimaryDark
 * stroke. setCouponAmount hides the view for empty, blank or "0" amounts and otherwise shows the
 * amount as its text.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GoodsCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIRoundButton(context, attrs, defStyleAttr) {

    private val arcRadius: Int = ViewUtils.dpToPx(3)

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This is read from the coupon_style attribute; the default 0 selects the outlined notches.
     */
    private var couponStyle = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoodsCouponView
        ).apply {
            couponStyle = getInt(R.styleable.GoodsCouponView_coupon_style, 0)
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (1 == couponStyle) {
            arcPaint.run {
                style = Paint.Style.FILL
                color = getColorById(R.color.colorWhite)
            }
            // The oval is centred on the left edge at (0, height / 2). A sweep of 180° starting at
            // -90° runs clockwise from top through right to bottom, so only the half inside the
            // view is filled.
            canvas.drawArc(
                -arcRadius.toFloat(),
                height / 2f - arcRadius,
                arcRadius.toFloat(),
                height / 2f + arcRadius,
                -90f,
                180f,
                true,
                arcPaint
            )
            // Here the oval is centred on the right edge. Starting at 90° and sweeping 180° covers
            // the bottom, left and top, which is the half inside the view.
            canvas.drawArc(
                width.toFloat() - arcRadius,
                height / 2f - arcRadius,
                width.toFloat() + arcRadius,
                height / 2f + arcRadius,
                90f,
                180f,
                true,
                arcPaint
            )
        } else {
            arcPaint.run {
                style = Paint.Style.FILL
                color = getColorById(R.color.colorWhite)
            }
            canvas.drawArc(
                -arcRadius.toFloat(),
                height / 2f - arcRadius,
                arcRadius.toFloat(),
                height / 2f + arcRadius,
                -90f,
                180f,
                true,
                arcPaint
            )

            // The stroke is drawn after the white fill so the outline sits on top. With useCenter
            // set to false, only the curve is stroked and not the diameter along the edge.
            arcPaint.run {
                style = Paint.Style.STROKE
                strokeWidth = 1f
                color = getColorById(R.color.colorPrimaryDark)
            }

            canvas.drawArc(
                -arcRadius.toFloat(),
                height / 2f - arcRadius,
                arcRadius.toFloat(),
                height / 2f + arcRadius,
                -90f,
                180f,
                false,
                arcPaint
            )

            arcPaint.run {
                style = Paint.Style.FILL
                color = getColorById(R.color.colorWhite)
            }

            canvas.drawArc(
                width.toFloat() - arcRadius,
                height / 2f - arcRadius,
                width.toFloat() + arcRadius,
                height / 2f + arcRadius,
                90f,
                180f,
                true,
                arcPaint
            )

            arcPaint.run {
                style = Paint.Style.STROKE
                strokeWidth = 1f
                color = getColorById(R.color.colorPrimaryDark)
            }

            canvas.drawArc(
                width.toFloat() - arcRadius,
                height / 2f - arcRadius,
                width.toFloat() + arcRadius,
                height / 2f + arcRadius,
                90f,
                180f,
                false,
                arcPaint
            )
        }
    }

    fun setCouponAmount(amount: String?) {
        // Only the exact string "0" counts as zero, so values such as "0.00" are still shown.
        if (amount == null || amount.isEmpty() || amount.isBlank() || "0" == amount) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            this.text = amount
        }
    }
}
