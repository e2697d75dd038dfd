// Stand-in for Alibaba Baichuan's Taobao login (a sign-in service, not rebuilt): nobody is logged
// in, and showing the login fails because Taobao sign-in is not available here.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "Taobao sign-in is not available"));
        }
    }
}
