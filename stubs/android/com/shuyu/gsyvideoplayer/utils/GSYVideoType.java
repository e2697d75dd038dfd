// Stand-in for GSYVideoPlayer's GSYVideoType (not served): the players' picture scaling, kept for
// the renderer stand-ins, which show their cover as it is.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
