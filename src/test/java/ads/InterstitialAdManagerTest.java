/*
 * Checks the interstitial singleton against the stub SDK. Show runs the callback when the shown ad
 * is dismissed, or at once in four cases: nothing is loaded, the ad fails to show, the ad was
 * already used, or the last load failed. Loads answer only when the main looper is idled, so each
 * test idles after calling load.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int completed;
    private final InterstitialAdManager.InterstitialCallback callback = new InterstitialAdManager.InterstitialCallback() {
        @Override
        public void onComplete() {
            completed++;
        }
    };

    private InterstitialAdManager freshManager() {
        // The singleton outlives a test in the same sandbox.
        ReflectionHelpers.setStaticField(InterstitialAdManager.class, "instance", null);
        // Each test calls this first, so nothing left by an earlier test in the sandbox reaches
        // it.
        return InterstitialAdManager.getInstance();
    }

    @Test
    public void showCompletesWhenTheAdIsClosed() {
        InterstitialAdManager manager = freshManager();
        manager.load(activity);
        shadowOf(getMainLooper()).idle();
        manager.show(callback);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The callback waits until the dialog is dismissed.
        assertEquals(0, completed);

        ad.dismiss();
        // The dismiss listener is delivered through the main looper, so the count reaches 1 only
        // after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, completed);

        // The used ad is not shown again; a second show completes at once.
        manager.show(callback);
        assertEquals(2, completed);
        assertEquals(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showCompletesWhenTheAdFailsToShow() {
        InterstitialAdManager manager = freshManager();
        manager.load(activity);
        shadowOf(getMainLooper()).idle();
        // Show takes no activity. Finishing the activity given to load makes the stub refuse to
        // show the ad, and the callback must still run.
        activity.finish();
        manager.show(callback);
        assertEquals(1, completed);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showCompletesAtOnceBeforeAnyLoadAndAfterAFailedLoad() {
        InterstitialAdManager manager = freshManager();
        manager.show(callback);
        // Nothing has been loaded, so the callback runs at once.
        assertEquals(1, completed);

        manager.load(activity);
        shadowOf(getMainLooper()).idle();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // The next load fails because there is no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.load(activity);
        shadowOf(getMainLooper()).idle();
        // The ad from the first load is not shown once a later load has failed, so the count goes
        // to 2 with no dialog.
        manager.show(callback);
        assertEquals(2, completed);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
