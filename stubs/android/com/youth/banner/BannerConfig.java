// Stand-in for youth banner 1.4's BannerConfig (com.youth.banner; Maven Central serves only 2.x,
// whose API differs): the indicator styles.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int TIME = 2000;
}
