/*
 * Accepts the terms. It refuses while no gender is chosen. Otherwise it posts the user's location
 * with that gender, stores the acceptance flag and moves on to the search dialog.
 */
package com.tools.radar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;

class TermsAgreeListener implements android.view.View.OnClickListener {
    final Dialog dialog;
    final RadarFragment fragment;

    TermsAgreeListener(RadarFragment rFragment, Dialog termsDialog) {
        fragment = rFragment;
        dialog = termsDialog;
    }

    @Override
    public void onClick(View v) {
        if (fragment.gender == 3) {
            Toast.makeText(ApplicationLoader.applicationContext, "لطفا جنسیت خودتان را انتخاب کنید !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent before gender is reset below, so the post carries the chosen 1 or 2.
        fragment.sendLocation();
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Written before showSearchDialog runs, since that method reads this flag and would
        // otherwise open the terms dialog again.
        editor.putBoolean("RadarNoSearch", true);
        editor.commit();
        fragment.showSearchDialog();
        // Set to 1 to match the search dialog's checked first button, which SearchGenderListener
        // maps to 1.
        fragment.gender = 1;
        dialog.dismiss();

    }
}
