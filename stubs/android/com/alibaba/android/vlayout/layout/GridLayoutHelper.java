// Stand-in for vlayout's GridLayoutHelper (not served): items in rows of spanCount columns, each
// taking the columns its SpanSizeLookup gives (one by default), with gaps between rows and columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    /** Columns that the item at a position (in the whole list) takes. */
    public abstract static class SpanSizeLookup {
        private int mStartPosition;

        public abstract int getSpanSize(int position);

        public int getStartPosition() {
            return mStartPosition;
        }
    }

    private final int mSpanCount;
    private int mHGap, mVGap;
    private boolean mAutoExpand = true;
    private SpanSizeLookup mSpanSizeLookup;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }

    /** With auto expand, a last row that is not full shares the whole width. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    protected int getSpanSize(int position, int totalSpan) {
        int span = 1;
        if (mSpanSizeLookup != null) {
            mSpanSizeLookup.mStartPosition = getStartPosition();
            span = Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(position));
        }
        return span <= 0 ? totalSpan : totalSpan / mSpanCount * span;
    }

    @Override
    protected int getHGap() {
        return mHGap;
    }

    @Override
    protected int getVGap() {
        return mVGap;
    }
}
