package org.telegram.messenger;

import android.content.res.Configuration;

/**
 * Stand-in for the host messenger app's screen helpers.
 */
public class AndroidUtilities {

    public static int dp(float value) {
        return (int) Math.ceil(value * configuration().densityDpi / 160f);
    }

    public static boolean isTablet() {
        return configuration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSmallTablet() {
        return configuration().smallestScreenWidthDp < 700;
    }

    private static Configuration configuration() {
        return ApplicationLoader.applicationContext.getResources().getConfiguration();
    }
}
