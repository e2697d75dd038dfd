// Stand-in for flipboard bottomsheet's OnSheetStateChangeListener (com.flipboard:bottomsheet, not
// served): told when the sheet is shown, expanded or hidden; it reads the state from the layout.
package com.flipboard.bottomsheet;

public interface OnSheetStateChangeListener {
    void onSheetStateChanged(BottomSheetLayout bottomSheetLayout);
}
