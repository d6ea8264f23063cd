// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Every ad kind loads here: the answer comes later on the main thread, an ad while a network is
     * connected, else a network error.
     */
    public <T> void load(final Context context, final T ad, final AdLoadCallback<T> callback) {
        // Unlike the SDK, nothing is fetched; being connected is enough.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(2, "Network error"));
                }
            }
        });
    }
}
