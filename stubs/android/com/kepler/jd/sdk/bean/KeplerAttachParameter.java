// Stand-in for JD Kepler's KeplerAttachParameter (not served).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
