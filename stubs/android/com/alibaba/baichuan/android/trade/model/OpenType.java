// Stand-in for Alibaba Baichuan's OpenType (not served).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
