// Stand-in for JD Kepler's KelperTask (not served): a pending open that can be cancelled.
package com.kepler.jd.sdk.bean;

public class KelperTask {
    private boolean cancelled;

    public void setCancel(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isCancel() {
        return cancelled;
    }
}
