package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host messenger app's account store: the signed-in user of each account.
 */
public class UserConfig {
    private static final UserConfig[] instances = new UserConfig[3];
    private TLRPC.User currentUser;

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new UserConfig();
        }
        return instances[account];
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    /** What the host's sign-in does. */
    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
    }
}
