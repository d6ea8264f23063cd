/*
 * Puts a banner AdView into a LinearLayout and requests an ad for it. The banner is either a fixed
 * medium rectangle or an anchored adaptive banner as wide as the screen in density-independent
 * pixels. loadBannerAd checks its inputs, clears the layout and reads the unit id from resources.
 * It then attaches a listener that passes load failures to onBannerFailed, and requestAd sets the
 * size and loads.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.wastickerapps.EmoticonStickers.Emoji.R;

public abstract class BannerAds {

    private static void requestAd(AdView adView, Activity ac, boolean fixedSize) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize;
        if (fixedSize) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            adSize = getAdaptiveSize(ac);
        }
        // The size is set before loadAd, because an AdView needs its size before it can load.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private static AdSize getAdaptiveSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates the result. Example: 1080 px at density 2.625 gives
        // 411 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void loadBannerAd(final LinearLayout layout, final Activity ac, final boolean fixedSize) {
        if (layout == null || ac == null) {
            return;
        }
        // The layout is cleared before the unit id check, so a missing id still removes any
        // earlier banner.
        layout.removeAllViews();
        String bannerId = ac.getString(R.string.admob_banner_id);
        if (bannerId == null || bannerId.isEmpty()){
            return;
        }
        final AdView adView = new AdView(ac);
        adView.setAdUnitId(bannerId);
        // The view is attached to the layout before the request, so a loaded ad appears in place.
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                onBannerFailed(layout, ac, fixedSize);
            }
        });

        // Requests an adaptive size unless fixedSize asks for the medium rectangle.
        requestAd(adView, ac, fixedSize);

    }


    public static void onBannerFailed(LinearLayout layout, Activity ac, boolean fixed) {

    }

}
