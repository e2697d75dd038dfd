// Stand-in for umeng push's UMessage (a push service, not rebuilt): the fields the code reads.
package com.umeng.message.entity;

public class UMessage {
    public boolean clickOrDismiss;
    public String ticker;
}
