/*
 * Has no setters, so its private fields are filled only by reflection, under the reply keys
 * first_name, username and address.
 */
package org.telegram.api;

/**
 * One nearby user as the radar service returns it.
 */
public class Radar {
    private String first_name;
    private String username;
    private String address;

    public String getFirstName() {
        return first_name;
    }

    public String getUsername() {
        return username;
    }

    public String getAddress() {
        return address;
    }
}
