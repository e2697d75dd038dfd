// Stand-in for umeng push's UTrack (a push service, not rebuilt).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
