/*
 * Opens RadarSettingsFragment through the fragment's presentFragment when the settings menu item
 * is tapped.
 */
package com.tools.radar;

import android.view.View;

class OpenSettingsClickListener implements android.view.View.OnClickListener {
    final RadarFragment fragment;

    OpenSettingsClickListener(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presentFragment(new RadarSettingsFragment());
    }
}
