/*
 * Maps the search dialog's radio buttons onto RadarFragment.gender; the ids are shared with the
 * terms layout, but here select gives 1, male gives 2 and famale gives 3, meaning any gender.
 */
package com.tools.radar;

import android.widget.RadioGroup;

import org.telegram.messenger.R;

class SearchGenderListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RadarFragment fragment;

    SearchGenderListener(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three cases leaves gender unchanged.
        switch (checkedId) {
            case R.id.select:
                fragment.gender = 1;
                break;
            case R.id.male:
                fragment.gender = 2;
                break;
            case R.id.famale:
                fragment.gender = 3;
                break;
        }
    }
}
