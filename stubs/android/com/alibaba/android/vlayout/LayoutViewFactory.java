// Stand-in for vlayout's LayoutViewFactory (not served): makes the view drawn behind a layout range.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.view.View;

public interface LayoutViewFactory {
    View generateLayoutView(Context context);
}
