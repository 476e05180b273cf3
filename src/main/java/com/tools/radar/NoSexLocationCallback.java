/*
 * Handles the reply to the unfiltered search that RadarFragment.fetchNearbyNoSex sends when gender
 * is 3. It works like LocationCallback. A successful non-empty list replaces the fragment's radars
 * and adapter. An empty list, a failure or an error status shows a toast. Each path hides the
 * progress bar and dismisses the loading dialog created by SearchClickListener.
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

class NoSexLocationCallback implements Callback<List<Radar>> {
    final RadarFragment fragment;

    NoSexLocationCallback(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onFailure(Call<List<Radar>> call, Throwable t) {
        Log.i("MylOGRadar", t.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loadingDialog.dismiss();
        Toast.makeText(ApplicationLoader.applicationContext, "کاربری در این فاصله پبدا نشد!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<Radar>> call, Response<List<Radar>> response) {
        if (response.isSuccessful()) {
            List<Radar> radarList = response.body();

            // On an empty list the old adapter stays.
            if (radarList.size() == 0) {
                Toast.makeText(ApplicationLoader.applicationContext, "کاربری در این فاصله پبدا نشد!", Toast.LENGTH_SHORT).show();
            }
            // Every iteration installs the same full list, so for 3 results the recycler ends with
            // a single adapter over all 3.
            for (int i = 0; i < radarList.size(); i++) {
                if (response.body() != null) {
                    fragment.radars = response.body();
                    fragment.adapter = new RadarAdapter(fragment.getParentActivity(), fragment.radars);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.loadingDialog.dismiss();
                }
            }
            // Closes the loading dialog and hides the progress bar for any successful response, empty
            // or not.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loadingDialog.dismiss();

        } else {
            // A non-2xx status, such as 404, is turned into an IOException carrying the code and
            // handled exactly like a transport failure.
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }
}
