// Stand-in for Alibaba Baichuan's AlibcTradeResult (not served).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
