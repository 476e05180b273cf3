package org.telegram.tgnet;

/**
 * Stand-in for the host messenger app's protocol objects: the user fields the radar reads.
 */
public class TLRPC {

    public static class User {
        public int id;
        public String first_name;
        public String username;
    }

    public static class TL_user extends User {
    }
}
