// Stand-in for umeng share's Config (umeng's SDK is not served).
package com.umeng.socialize;

public class Config {
    /** Mini-program shares go to the preview version; nothing is shared here. */
    public static void setMiniPreView() {
    }
}
