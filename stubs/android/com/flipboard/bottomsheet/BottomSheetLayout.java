// Stand-in for flipboard's BottomSheetLayout (com.flipboard:bottomsheet, not served): a layout over
// its content that shows a sheet view at its bottom above a dimmed cover, and hides it again when
// told or when the cover is tapped, telling its listeners of each change of state.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    public enum State { HIDDEN, PEEKED, EXPANDED }

    private final java.util.List<OnSheetStateChangeListener> listeners = new java.util.ArrayList<>();
    private State state = State.HIDDEN;
    private final View dim;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim = new View(context);
        dim.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        dim.setOnClickListener(v -> dismissSheet());
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        if (sheetView.getParent() instanceof ViewGroup) ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        this.sheetView = sheetView;
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setState(State.PEEKED);
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        setState(State.HIDDEN);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /** Gives the sheet the whole height of the layout. */
    public void expandSheet() {
        if (sheetView != null) sheetView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        requestLayout();
        if (sheetView != null) setState(State.EXPANDED);
    }

    public State getState() {
        return state;
    }

    private void setState(State state) {
        this.state = state;
        for (OnSheetStateChangeListener l : new java.util.ArrayList<>(listeners)) l.onSheetStateChanged(this);
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.remove(listener);
    }
}
