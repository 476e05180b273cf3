package org.telegram.messenger;

/**
 * Stand-in for the host messenger app's translations: every key reads the app's own string.
 */
public class LocaleController {

    public static String getString(String key, int res) {
        // Ignores key, unlike the host's, which checks loaded translations first.
        return ApplicationLoader.applicationContext.getString(res);
    }
}
