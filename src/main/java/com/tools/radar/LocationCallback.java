/*
 * Handles the reply to the gender-filtered search started by RadarFragment.fetchNearby. A
 * successful non-empty list becomes the fragment's radars and is shown through a new RadarAdapter
 * on the recycler. An empty list, a transport failure or a non-2xx status ends in a toast. Every
 * path hides the progress bar and dismisses the loading dialog that SearchClickListener created
 * before the request, so that dialog must exist when a reply arrives.
 */
package com.tools.radar;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import org.telegram.api.Radar;
import org.telegram.messenger.ApplicationLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LocationCallback implements Callback<List<Radar>> {
    final RadarFragment fragment;

    LocationCallback(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onFailure(Call<List<Radar>> call, Throwable t) {
        Log.i("Radar", t.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loadingDialog.dismiss();
        Toast.makeText(ApplicationLoader.applicationContext, "کاربری در این فاصله پبدا نشد!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<Radar>> call, Response<List<Radar>> response) {
        if (response.isSuccessful()) {
            List<Radar> radarList = response.body();

            // With zero results only the toast appears; the loop below does not run, and whatever
            // list the recycler showed before stays on screen.
            if (radarList.size() == 0) {
                Toast.makeText(ApplicationLoader.applicationContext, "کاربری در این فاصله پبدا نشد!", Toast.LENGTH_SHORT).show();
            }
            Log.i("MylOGRadar", String.valueOf(radarList.size()));
            // Each pass installs the same whole body, so a reply of 4 results ends with one
            // adapter over all 4; only whether the count is zero matters.
            for (int i = 0; i < radarList.size(); i++) {
                if (response.body() != null) {
                    fragment.radars = response.body();
                    fragment.adapter = new RadarAdapter(fragment.getParentActivity(), fragment.radars);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.loadingDialog.dismiss();
                }
            }
            // Repeated after the loop so the empty case also clears the loading UI.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loadingDialog.dismiss();
        } else {
            // Sends HTTP errors down the failure path, so a 500 logs "java.io.IOException: HTTP
            // 500" and shows the same toast as a network error.
            onFailure(call, new IOException("HTTP " + response.code()));
        }

    }
}
