/*
 * Keeps one app-open ad that counts as usable for four hours after it loads, shows it full screen
 * on request, then tells a close listener and starts loading the next ad. showAdIfAvailableThen is
 * the entry point. It returns at once while an ad is showing. If no usable ad exists, it calls the
 * listener straight away and starts a load, so a later call can show. The load and full-screen
 * callbacks update the shared fields appOpenAd, isLoading, loadTime and isShowingAd, which decide
 * what the next call does.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.wastickerapps.EmoticonStickers.Emoji.StickerApplication;

import java.util.Date;

public class AppOpenAdManager {

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadedWithinHours(long numHours) {
        // loadTime is 0 until the first successful load, but isAdAvailable checks appOpenAd for
        // null first, so that case never reaches this window test.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: numHours 4 gives a window of 14,400,000 ms, and an ad loaded three hours ago
        // (10,800,000 ms) is still inside it.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    private AppOpenAd appOpenAd = null;
    private boolean isLoading = false;

    private long loadTime = 0;

    public AppOpenAdManager() {
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        // An ad older than four hours counts as absent, so showAdIfAvailableThen will start a
        // fresh load instead of showing it.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * Request an ad.
     */
    private void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // Set before the asynchronous request, so repeated calls while it is in flight return
        // early and never start a second load.
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, "ca-app-pub-3940256099942544/3419835294", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        // The time is stamped only on success, which starts the four-hour window
                        // that isAdAvailable checks.
                        loadTime = (new Date()).getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the loading flag is cleared, so the next show attempt can retry the
                        // load.
                        isLoading = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Set just before show and cleared by both full-screen callbacks, so a call made while an ad
     * is on screen does nothing.
     */
    public boolean isShowingAd = false;

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable(@NonNull final Activity activity) {
        // Passes an empty close listener, for callers that need no follow-up once the ad is gone.
        showAdIfAvailableThen(activity, new StickerApplication.AdCloseListener() {
            @Override
            public void onClosed() {

            }
        });
    }

    public void showAdIfAvailableThen(@NonNull final Activity activity, @NonNull final StickerApplication.AdCloseListener listener) {
        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The listener runs before the load starts, so the caller's flow goes on without
            // waiting for an ad.
            listener.onClosed();
            loadAd(activity);
            return;
        }
        Log.d("AppOpenAdManager", "Will show ad.");
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is cleared before loadAd runs; otherwise isAdAvailable would
                        // still be true and loadAd would skip the new request.
                        appOpenAd = null;
                        isShowingAd = false;
                        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                        listener.onClosed();

                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A failed show is handled like a dismissal, so the listener still fires
                        // and a new ad is requested.
                        appOpenAd = null;
                        isShowingAd = false;
                        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        listener.onClosed();

                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                    }
                });
        // The flag is set before show, so a re-entrant call made before any callback arrives is
        // blocked.
        isShowingAd = true;
        appOpenAd.show(activity);
    }


}
