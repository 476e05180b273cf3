/*
 * Opens a chat with the tapped nearby user by username; the list position indexes fragment.radars,
 * the same list the current adapter was built from.
 */
package com.tools.radar;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.telegram.api.RecyclerItemClickListener;
import org.telegram.messenger.MessagesController;

class RadarItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final RadarFragment fragment;
    final Context context;

    RadarItemClickListener(RadarFragment rFragment, Context cnt) {
        fragment = rFragment;
        context = cnt;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A zero-length username cannot be opened, so a toast is shown instead of navigating.
        if (fragment.radars.get(position).getUsername().length() != 0) {
            MessagesController.getInstance(fragment.currentAccount).openByUserName(fragment.radars.get(position).getUsername(), fragment, 1);
        } else {
            Toast.makeText(context, "این مخاطب قابل دسترسی نیست !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }
}
