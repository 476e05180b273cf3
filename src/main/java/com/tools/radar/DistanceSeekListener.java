/*
 * Keeps the search dialog's distance label and RadarFragment.distance in step with the seek bar,
 * so a later search sends the bar's last integer position.
 */
package com.tools.radar;

import android.widget.SeekBar;
import android.widget.TextView;

class DistanceSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final RadarFragment fragment;
    final TextView distanceKM;

    DistanceSeekListener(RadarFragment rFragment, TextView tView) {
        fragment = rFragment;
        distanceKM = tView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Runs for every change, since fromUser is ignored; a progress of 12 shows "12" and stores
        // 12f in the fragment.
        distanceKM.setText(String.valueOf(progress));
        fragment.distance = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
