/*
 * Shared launcher for the radar tests, plus a runnable test that prints the first screen. launch
 * must finish all its setup before buildActivity(...).setup(), which runs the activity through
 * create, start and resume, so whatever the first screen reads at start is already in place.
 * actionBar and print walk the view tree that the stub ActionBarLayout builds.
 */
package com.tools.radar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.LaunchActivity;

import radarservice.RadarServer;

/**
 * Starts the app under Robolectric (the Android host here) as the host messenger app would:
 * the radar service stand-in on 127.0.0.1, a signed-in user, a location fix and the location
 * permission, then the launcher activity. Prints what the screen shows.
 * Run: mvn -q test -Dtest=RadarStart
 */
@RunWith(RobolectricTestRunner.class)
public class RadarStart {

    static LaunchActivity launch(RadarServer server) {
        // serviceUrl is static, so it stays set for later code until something overwrites it;
        // errorStatusClosesLoadingWithToast changes it after launch.
        RadarFragment.serviceUrl = server.url();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 7;
        user.first_name = "Ali";
        user.username = "ali";
        UserConfig.getInstance(0).setCurrentUser(user);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6892);
        fix.setLongitude(51.3890);
        // simulateLocation stores this as the GPS provider's last known location, which
        // LocationHelper's constructor reads.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The action bar of the screen on top. */
    static ActionBar actionBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks content, then the ActionBarLayout, then the top screen's LinearLayout, whose first
        // child is the ActionBar.
        return (ActionBar) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Depth-first dump in which each TextView, buttons included, prints its text indented two
     * spaces per level; other leaf views print nothing.
     */
    static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        RadarServer server = new RadarServer();
        LaunchActivity activity = launch(server);
        System.out.println("Screen: " + actionBar(activity).getTitle());
        System.out.println("Dialog:");
        // On a first start with no RadarNoSearch flag, the latest dialog is the terms dialog.
        print(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "");
        server.stop();
    }
}
