/*
 * Receives the reply to the location post sent by RadarFragment.sendLocation. A success only logs
 * the size of the returned list and changes no screen state. A failure hides the progress bar and
 * shows a toast but leaves loadingDialog alone. The post is sent from the terms dialog before any
 * loading dialog exists.
 */
package com.tools.radar;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.telegram.api.Radar;
import org.telegram.messenger.ApplicationLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PostLocationCallback implements Callback<List<Radar>> {
    final RadarFragment fragment;

    PostLocationCallback(RadarFragment rFragment) {
        fragment = rFragment;
    }

    @Override
    public void onFailure(Call<List<Radar>> call, Throwable t) {
        Log.i("MylOGRadar", t.toString());
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(ApplicationLoader.applicationContext, "خطا در دریافت اطلاعات !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<Radar>> call, Response<List<Radar>> response) {
        // A non-2xx reply takes neither branch and is dropped without a log or toast, unlike the
        // search callbacks.
        if (response.isSuccessful()) {
            Log.i("Radaris", String.valueOf(response.body().size()));
        }
    }
}
