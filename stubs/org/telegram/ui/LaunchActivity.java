package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tools.radar.RadarFragment;

import org.telegram.ui.ActionBar.ActionBarLayout;

/**
 * Stand-in for the host messenger app's launcher activity: presents the radar screen.
 */
public class LaunchActivity extends Activity {
    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is never passed to setContentView here, unlike the app's LaunchActivity,
        // which sets its content view.
        actionBarLayout = new ActionBarLayout(this);
        actionBarLayout.presentFragment(new RadarFragment(null), false, true, true, false);
    }
}
