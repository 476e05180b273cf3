/*
 * Runs a search when the search dialog's button is pressed. It builds and shows a loading dialog
 * with an animated radar view and stores it in fragment.loadingDialog for the reply callbacks to
 * dismiss. It then picks the request by gender and closes the search dialog.
 */
package com.tools.radar;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

class SearchClickListener implements android.view.View.OnClickListener {
    final Dialog dialog;
    final RadarFragment fragment;

    SearchClickListener(RadarFragment rFragment, Dialog searchDialog) {
        fragment = rFragment;
        dialog = searchDialog;
    }

    @Override
    public void onClick(View v) {
        // Must exist before a request is queued, because both search callbacks dismiss
        // fragment.loadingDialog on every reply.
        fragment.loadingDialog = new Dialog(fragment.getParentActivity());
        fragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.loadingDialog.setContentView(R.layout.radar_loading_layout);
        final Typeface typeface = Typeface.createFromAsset(fragment.getParentActivity().getAssets(), "fonts/IRANSansMobile.ttf");
        TextView loadingTitle = fragment.loadingDialog.findViewById(R.id.message);
        RadarView radarView = fragment.loadingDialog.findViewById(R.id.raddar);
        radarView.prepare();
        radarView.setRunning(true);
        loadingTitle.setTypeface(typeface);
        loadingTitle.setText(LocaleController.getString("PleaseWait", R.string.PleaseWait));
        loadingTitle.setTextColor(Theme.getColor(Theme.key_actionBarDefaultIcon));
        fragment.loadingDialog.show();
        fragment.milesToKm(fragment.distance);
        // Gender 3, the "no matter" choice in the search dialog, drops the filter:
        // fetchNearbyNoSex sends only the position and the distance.
        if (fragment.gender != 3) {
            fragment.fetchNearby();
        } else {
            fragment.fetchNearbyNoSex();
        }
        dialog.dismiss();

    }
}
