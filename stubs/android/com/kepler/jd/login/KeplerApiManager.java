// Stand-in for JD Kepler (a service that opens the JD app, not rebuilt): the JD app is not
// installed here, so an open reports status 3 (not installed) and the caller's fallback runs.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final int OPEN_APP_NOT_INSTALLED = 3;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter params,
                                         OpenAppAction action) {
        KelperTask task = new KelperTask();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!task.isCancel()) action.onStatus(OPEN_APP_NOT_INSTALLED, url);
        });
        return task;
    }
}
