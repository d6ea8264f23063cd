/*
 * Runs the launcher screen through one visit and then a second start, on the stub SDK at the
 * default density of 1. It checks the banner, the interstitial shown on back, and the app open ad
 * shown on the next start. Each ad is told apart by its ad unit id.
 */
package com.wastickerapps.EmoticonStickers.Emoji;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBannerBackShowsInterstitialNextStartShowsAppOpenAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the loads posted during setup for the banner, the interstitial and the app open ad.
        shadowOf(getMainLooper()).idle();
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        assertEquals(1, bannerContainer.getChildCount());
        assertEquals("Test ad\nca-app-pub-3940256099942544/6300978111",
                ShadowView.innerText(bannerContainer.getChildAt(0)));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, bannerContainer.getChildAt(0).getWidth());
        // 50 dp is 50 px at density 1.
        assertEquals(50, bannerContainer.getChildAt(0).getHeight());

        activity.onBackPressed();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertSame(activity, interstitial.getOwnerActivity());
        assertTrue(ShadowView.innerText(interstitial.getWindow().getDecorView()).contains("/1033173712"));
        // Closing the ad lets the callback finish the screen; the dismissal arrives through the
        // looper.
        interstitial.dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // The second screen shares the one Application. Its manager still holds the ad loaded at
        // the first start, so this start shows the ad without idling.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowView.innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("/3419835294"));
    }
}
