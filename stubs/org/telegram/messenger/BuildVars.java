package org.telegram.messenger;

/**
 * Stand-in for the host messenger app's build flags.
 */
public class BuildVars {
    public static boolean DEBUG_VERSION = false;
}
