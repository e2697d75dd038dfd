/*
 * vlayout LayoutViewFactory that creates a new ImageView with MATRIX scale type for each layout
 * view request.
 */
package cn.rensatix.app

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutViewFactory

object ImageLayoutViewFactory:LayoutViewFactory {
    override fun generateLayoutView(context: Context): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.MATRIX
        return imageView
    }
}
