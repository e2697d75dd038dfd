// Stand-in for Alibaba Baichuan's trade SDK (a service that opens the Taobao app, not rebuilt).
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {
    public static void destory() {
    }
}
