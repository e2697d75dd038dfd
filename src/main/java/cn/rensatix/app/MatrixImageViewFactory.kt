/*
 * A singleton layout-view factory whose ImageViews use MATRIX scaling, so images are drawn through
 * the view's image matrix.
 */
package cn.rensatix.app

import android.content.Context
import android.widget.ImageView

import com.alibaba.android.vlayout.LayoutViewFactory

object MatrixImageViewFactory : LayoutViewFactory {

    override fun generateLayoutView(context: Context): ImageView {
        return ImageView(context).apply { scaleType = ImageView.ScaleType.MATRIX }
    }

}
