/*
 * Consumes every touch on the view it is attached to, the empty-state layout, so no touch passes
 * through to the list beneath.
 */
package com.tools.radar;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements android.view.View.OnTouchListener {
    final RadarFragment fragment;

    TouchBlockListener(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
