// Stand-in for pager-bottom-tab-strip's OnTabItemSelectedListener (me.majiajie, not served).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /** A tab other than the selected one was tapped (or selected by code). */
    void onSelected(int index, int old);

    /** The selected tab was tapped again. */
    default void onRepeat(int index) {
    }
}
