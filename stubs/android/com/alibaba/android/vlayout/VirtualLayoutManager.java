// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout, not served): a grid
// layout manager whose rows the DelegateAdapter's layout helpers share out, item by item.
package com.alibaba.android.vlayout;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = GridLayoutManager.VERTICAL;
    /** Columns of a row: a multiple of every grid's column count. */
    static final int TOTAL_SPAN = 60;
    private LayoutViewFactory mLayoutViewFactory;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, TOTAL_SPAN, orientation, false);
    }

    public void setLayoutViewFactory(LayoutViewFactory factory) {
        mLayoutViewFactory = factory;
    }
}
