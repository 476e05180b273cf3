/*
 * Builds its screen in code: the action bar it is given gets a back image and a title, and a
 * single TextView row sits below it in a vertical LinearLayout. The back button reaches
 * onItemClick as id -1 and closes only this fragment. Tapping the row writes the preference and
 * shows a toast, and the screen stays open.
 */
package com.tools.radar;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Radar settings. Its one row clears RadarNoSearch, so the terms dialog and the gender choice
 * come back on the next search.
 */
public class RadarSettingsFragment extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("RadarSettings", R.string.RadarSettings));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only -1, the id reported for the back button, closes the screen; other ids do
                // nothing.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // fragmentView is what the hosting layout reads as this screen's content, so it must be
        // set before returning.
        fragmentView = linearLayout;

        TextView resetRow = new TextView(context);
        resetRow.setText(LocaleController.getString("RadarReset", R.string.RadarReset));
        resetRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        resetRow.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(14), AndroidUtilities.dp(16), AndroidUtilities.dp(14));
        resetRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the flag is already false when the toast
                // shows; the file name and key must match the ones the radar screen reads.
                ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Context.MODE_PRIVATE).edit()
                        .putBoolean("RadarNoSearch", false).commit();
                Toast.makeText(ApplicationLoader.applicationContext,
                        LocaleController.getString("RadarResetDone", R.string.RadarResetDone), Toast.LENGTH_SHORT).show();
            }
        });
        linearLayout.addView(resetRow);
        return fragmentView;
    }
}
