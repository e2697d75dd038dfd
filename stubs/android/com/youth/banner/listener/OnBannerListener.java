// Stand-in for youth banner 1.4's OnBannerListener (1.4 is not served): told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
