package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host messenger app's theme: one fixed colour a key.
 */
public class Theme {
    public static final String key_player_button = "player_button";
    public static final String key_actionBarDefaultIcon = "actionBarDefaultIcon";
    public static final String key_actionBarDefault = "actionBarDefault";

    /**
     * Colours here are fixed and ignore any theme, unlike the app's Theme, which reads the active
     * one.
     */
    public static int getColor(String key) {
        switch (key) {
            case key_player_button:
                return 0xff4a8ad0;
            case key_actionBarDefault:
                return 0xff527da3;
            default:
                return 0xffffffff;
        }
    }
}
