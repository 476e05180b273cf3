/*
 * Maps the terms dialog's radio buttons onto RadarFragment.gender, where 3 means no choice and
 * makes TermsAgreeListener refuse to continue.
 */
package com.tools.radar;

import android.widget.RadioGroup;

import org.telegram.messenger.R;

class GenderSelectListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RadarFragment fragment;

    GenderSelectListener(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three cases leaves gender as it was; the search dialog reuses these
        // ids with other meanings through SearchGenderListener.
        switch (checkedId) {
            case R.id.select:
                fragment.gender = 3;
                break;
            case R.id.male:
                fragment.gender = 1;
                break;
            case R.id.famale:
                fragment.gender = 2;
                break;
        }
    }
}
