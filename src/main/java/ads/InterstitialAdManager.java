/*
 * A lazily created singleton that holds at most one loaded interstitial, plus a weak reference to
 * the activity that requested it. load stores the activity and requests an ad. On success it sets
 * the provider to ADMOB, keeps the ad and attaches a full-screen callback that drops the ad and
 * calls the listener from the latest show. show stores its listener and then either shows the ad,
 * or calls onComplete at once when there is no activity, no provider, no ad, or an exception, so
 * callers can continue.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.wastickerapps.EmoticonStickers.Emoji.R;

import java.lang.ref.WeakReference;

public class InterstitialAdManager {
    private static String TAG = "InterstitialAdFactory";
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;
    /**
     * Held weakly, so the manager does not keep a finished activity alive. show uses it as the
     * host for the ad.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Stays null until the first successful load, and a later failed load does not reset it.
     */
    private AdProvider adProvider = null;

    public interface InterstitialCallback {
        void onComplete();
    }

    /**
     * The callbacks registered in load read this field, so the listener passed to the most recent
     * show is the one called.
     */
    private InterstitialCallback listener;

    private InterstitialAdManager() {
    }

    public enum AdProvider {
        ADMOB,
        FACEBOOK,
    }

    public static InterstitialAdManager getInstance() {
        // The instance is created on the first call and reused after that, unless show clears it.
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }


    public void load(Activity activity) {
        try {
            activityRef = new WeakReference<>(activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    activity,
                    activity.getString(R.string.admob_interstitial_id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            Log.i(TAG, "onAdLoaded");
                            // The provider tells show which branch to take.
                            adProvider = AdProvider.ADMOB;
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // An ad shows once; dropping it lets the next show complete.
                                    interstitialAd = null;
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    interstitialAd = null;
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.toString());
                            // The stale ad is cleared so that show falls back to onComplete
                            // instead of using it.
                            interstitialAd = null;
                            reloadAd(activity);
                        }
                    });
        } catch (Exception e) {

        }
    }

    void reloadAd(Activity activity) {

    }


    public void show(@Nullable final InterstitialCallback listener) {
        try {
            // Stored first, so the catch block can still call it if a later step throws, such as
            // when show runs before any load.
            this.listener = listener;
            Activity topActivity = activityRef.get();
            if (topActivity == null) {
                // Dropping the singleton makes the next getInstance build a fresh manager, which
                // needs load again.
                instance = null;
                if (this.listener != null) {
                    this.listener.onComplete();
                }
                return;
            } else {
                this.listener = listener;
            }
            // No load has succeeded yet, so there is nothing to show.
            if (adProvider == null) {
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }

            switch (adProvider) {

                case ADMOB:
                    // interstitialAd is nulled after a failed load or once it is used, but adProvider
                    // may still say ADMOB from an earlier success, so this check is still needed.
                    if (interstitialAd != null) {
                        interstitialAd.show(topActivity);
                    } else {
                        if (this.listener != null) {
                            this.listener.onComplete();
                        }
                    }
                    break;
                // Any provider without its own show branch just finishes through onComplete.
                default:
                    if (this.listener != null) {
                        this.listener.onComplete();
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // After any exception, the listener still runs so the caller is not left waiting.
            if (this.listener != null) {
                this.listener.onComplete();
            }
        }
    }

}
