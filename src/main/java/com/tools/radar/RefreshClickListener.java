/*
 * Reopens the search dialog from the refresh item; showSearchDialog shows the terms dialog instead
 * while the terms are unaccepted.
 */
package com.tools.radar;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
    final RadarFragment fragment;

    RefreshClickListener(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSearchDialog();
    }
}
