// Stand-in for vlayout's LayoutHelper (com.alibaba.android:vlayout, not served): how one
// sub-adapter's range of items is laid out, as a share of the row's width, with margins around it.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    protected int mBgColor;
    private int mStart;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    /** The first position (in the whole list) of the range that this helper lays out. */
    public int getStartPosition() {
        return mStart;
    }

    void setStartPosition(int start) {
        mStart = start;
    }

    /** Share of a row of {@code totalSpan} that the item at {@code position} takes: all of it. */
    protected int getSpanSize(int position, int totalSpan) {
        return totalSpan;
    }

    protected int getHGap() {
        return 0;
    }

    protected int getVGap() {
        return 0;
    }
}
