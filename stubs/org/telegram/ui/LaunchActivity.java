package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tools.radar.RadarFragment;

import org.telegram.ui.ActionBar.ActionBarLayout;

/**
 * Stand-in for the host messenger app's launcher activity: presents the radar screen.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActionBarLayout(this).presentFragment(new RadarFragment(null), false, true, true, false);
    }
}
