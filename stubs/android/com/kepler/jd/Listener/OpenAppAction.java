// Stand-in for JD Kepler's OpenAppAction (not served).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int state, String url);
}
