package org.telegram.messenger;

import android.util.Log;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host messenger app's messages controller. The host opens the chat; this one
 * logs which chat it would open.
 */
public class MessagesController {
    private static final MessagesController[] instances = new MessagesController[3];

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesController();
        }
        return instances[account];
    }

    public void openByUserName(String username, BaseFragment fragment, int type) {
        // Only logs; the host's version resolves the username and opens that chat.
        Log.i("MessagesController", "open chat @" + username);
    }
}
