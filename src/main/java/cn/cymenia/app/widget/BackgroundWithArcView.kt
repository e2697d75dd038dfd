/*
 * Fills a shape made of a rectangle and a half-ellipse, painted with a vertical two-colour
 * gradient. The rectangle covers all but the bottom 40 dp, and the half-ellipse bulges from the
 * rectangle's bottom down to the view's bottom edge. onSizeChanged rebuilds the path and shader
 * for each new size, and onDraw only fills that path.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById

class BackgroundWithArcView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcHeight = ViewUtils.dpToPx(40)
    private val halfArcHeight = arcHeight / 2
    private val path = Path()
    private val rect = RectF()
    private val arcRect = RectF()

    override fun onDraw(canvas: Canvas) {
        // Once a shader is set, it supplies the fill colour, and only this colour's alpha still
        // counts.
        paint.color = getColorById(R.color.colorPrimaryDark)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        rect.left = 0f
        rect.top = 0f
        rect.right = w.toFloat()
        rect.bottom = (h - arcHeight).toFloat()
        path.addRect(rect, Path.Direction.CCW)
        // The oval extends half the arc height past each side, so the arc's ends fall outside the
        // view. Its centre line is at h - arcHeight, which matches rect.bottom.
        arcRect.left = (0 - halfArcHeight).toFloat()
        arcRect.top = rect.bottom - arcHeight
        arcRect.right = (w + halfArcHeight).toFloat()
        arcRect.bottom = h.toFloat()
        // Sweeping 180 degrees from the right end traces the oval's lower half, which forms the
        // bulge. This curve fills the last arcHeight pixels of the view.
        path.addArc(arcRect, 0f, 180f)
        path.fillType = Path.FillType.EVEN_ODD
        // The gradient runs top to bottom: solid dark up to 20% of the height, blending to light
        // by 80%.
        val mShader: Shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(), intArrayOf(
                getColorById(R.color.colorPrimaryDark),
                getColorById(R.color.colorPrimaryLight)
            ), floatArrayOf(0.2f, 0.8f), Shader.TileMode.CLAMP
        )
        paint.setShader(mShader)
    }
}
