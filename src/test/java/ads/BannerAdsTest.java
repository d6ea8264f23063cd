/*
 * Checks the banner sizes at xhdpi, where density is 2, by measuring the single view put into the
 * layout. Also checks that a null layout or a null activity adds nothing.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BannerAdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LinearLayout layout = new LinearLayout(activity);
    private final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

    private View measuredBanner() {
        View banner = layout.getChildAt(0);
        // Zero specs are unspecified, so the measured size is the one the stub sets from the ad
        // size.
        banner.measure(0, 0);
        return banner;
    }

    @Test
    public void bannerIsAdaptiveByDefaultAndMediumRectangleWhenFixed() {
        BannerAds.loadBannerAd(layout, activity, false);
        assertEquals(metrics.widthPixels, measuredBanner().getMeasuredWidth());
        // The test screen is narrower than 728 dp, so the stub picks a height of 50 dp, which is
        // 100 px at density 2.
        assertEquals(Math.round(50 * metrics.density), measuredBanner().getMeasuredHeight());

        BannerAds.loadBannerAd(layout, activity, true);
        // 300 by 250 dp gives 600 by 500 px at density 2.
        assertEquals(Math.round(300 * metrics.density), measuredBanner().getMeasuredWidth());
        assertEquals(Math.round(250 * metrics.density), measuredBanner().getMeasuredHeight());
        // The second load replaces the first banner rather than adding a second one.
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void nullLayoutOrActivityDoesNothing() {
        BannerAds.loadBannerAd(null, activity, false);
        BannerAds.loadBannerAd(layout, null, false);
        assertEquals(0, layout.getChildCount());
    }
}
