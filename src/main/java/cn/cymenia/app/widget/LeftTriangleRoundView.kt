/*
 * Round button that draws over its normal content: a white strip triangleWidth wide at the left
 * edge, a filled triangle with rounded corners pointing left over that strip, and, if enabled, a
 * small circle inside the triangle. Sizes and colors come from the LeftTriangleRoundView styled
 * attributes, with defaults. The triangle path is built only in onSizeChanged and only drawn in
 * onDraw, so the shape follows the latest size change. updateText calls hide() for null or empty
 * text, and otherwise calls show() and sets the text.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.hide
import cn.rensatix.app.show

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class LeftTriangleRoundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : QMUIRoundButton(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var showCircle: Boolean
    private var triangleWidth: Float
    /**
     * Serves both as the corner radius of the path effect and as the distance the triangle's base
     * extends past the top and bottom edges.
     */
    private val triangleInset = ViewUtils.dimen(2)
    private val cornerEffect = CornerPathEffect(triangleInset.toFloat())
    private var fillColor: Int
    private var circleColor: Int
    private var circleRadius: Float

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LeftTriangleRoundView)
        showCircle = typeArray.getBoolean(R.styleable.LeftTriangleRoundView_show_circle, true)
        triangleWidth = typeArray.getDimension(R.styleable.LeftTriangleRoundView_triangle_width, ViewUtils.dimen(8).toFloat())
        fillColor = typeArray.getColor(R.styleable.LeftTriangleRoundView_fill_color, getColorById(R.color.colorPrimaryDark))
        circleColor = typeArray.getColor(R.styleable.LeftTriangleRoundView_circle_color, getColorById(R.color.colorWhite))
        // The default is ViewUtils.dimen(2) minus ViewUtils.dimen(1), as a float.
        circleRadius = typeArray.getDimension(R.styleable.LeftTriangleRoundView_circle_radius, ViewUtils.dimen(2) - ViewUtils.dimen(1).toFloat())
        typeArray.recycle()
    }

    fun updateText(text: String?) {
        if (text.isNullOrEmpty()) {
            hide()
        } else {
            show()
            setText(text)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This strip covers what super drew in the first triangleWidth pixels, so the triangle
        // sits on a white background.
        paint.color = getColorById(R.color.colorWhite)
        canvas.drawRect(0f, 0f, triangleWidth, height.toFloat(), paint)

        paint.color = fillColor
        // The corner effect applies only to the triangle and is cleared afterwards, so the strip
        // and the circle keep sharp geometry.
        paint.pathEffect = cornerEffect
        canvas.drawPath(path, paint)
        paint.pathEffect = null

        if (showCircle) {
            paint.color = circleColor
            // The circle is centered ViewUtils.dimen(3) left of the triangle's base, at half the
            // height.
            canvas.drawCircle(triangleWidth - ViewUtils.dimen(3), (height / 2).toFloat(), circleRadius, paint)
        }
    }

    /**
     * The apex is at (0, height/2) and the base is the vertical line at triangleWidth. The base
     * runs from -triangleInset to height + triangleInset, so its two corners, which the effect
     * rounds, lie outside the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        with(path) {
            reset()
            fillType = Path.FillType.EVEN_ODD
            moveTo(0f, (height / 2).toFloat())
            lineTo(triangleWidth, -triangleInset.toFloat())
            lineTo(triangleWidth, height + triangleInset.toFloat())
            close()
        }
    }
}
