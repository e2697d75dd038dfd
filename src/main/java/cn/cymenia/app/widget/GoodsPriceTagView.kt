/*
 * A round button that, after its normal drawing, paints a 7dp white strip along its left edge and
 * then a triangle tag image on top of it. It is marked deprecated in favor of
 * LeftTriangleRoundView.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

@Deprecated(message = "参见更好的实现方式 @see LeftTriangleRoundView")
class GoodsPriceTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr:Int = 0
):QMUIRoundButton(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = R.color.colorWhite.getColorById()
        }

    // 按目标高度缩放三角形标签图片
    private fun loadTriangleBitmap(inTargetDensity:Int):Bitmap {
        // The first pass reads only the bounds. Setting inDensity to the image height and
        // inTargetDensity to the target makes the second decode scale by target divided by height;
        // for example, a 40px-tall image with target 60 comes out 60px tall.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources,R.drawable.ic_triangle_tag,options)
        options.inJustDecodeBounds = false
        options.inDensity = options.outHeight
        options.inTargetDensity = inTargetDensity
        return BitmapFactory.decodeResource(resources,R.drawable.ic_triangle_tag,options)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bitmap is decoded again on every draw, so it follows the view's current height.
        val bitmap = loadTriangleBitmap(this.height)
        canvas.drawRect(0f, 0f, StringUtils2.dpToPx(7).toFloat(), this.height.toFloat(), paint)
        canvas.drawBitmap(bitmap,0f, 0f, paint)
    }

}
