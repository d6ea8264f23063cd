// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** What the app open ad and the interstitial share: showing, full screen over the activity. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private boolean shown;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The activity is finishing"));
            return;
        }
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown"));
            return;
        }
        shown = true;
        AdView view = new AdView(activity);
        view.setAdUnitId(adUnitId);
        view.showTestAd();
        // This stub shows its placeholder in a plain dialog over the activity, whereas the real
        // SDK opens its own full-screen ad activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
