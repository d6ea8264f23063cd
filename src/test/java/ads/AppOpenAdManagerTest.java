/*
 * Checks the app open ad manager against the stub SDK, whose loads answer only when the main
 * looper is idled. A call with no ad calls the listener at once and starts a load. A later call
 * shows the ad as a dialog and calls back only when the dialog is dismissed. A failed load is
 * asked for again, and a call made while an ad shows adds nothing.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wastickerapps.EmoticonStickers.Emoji.StickerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AppOpenAdManager manager = new AppOpenAdManager();
    /**
     * Counts listener calls; JUnit builds a new instance for each test, so the count starts at
     * zero.
     */
    private int closed;
    private final StickerApplication.AdCloseListener listener = new StickerApplication.AdCloseListener() {
        @Override
        public void onClosed() {
            closed++;
        }
    };

    @Test
    public void showsTheLoadedAdAndCallsBackWhenItIsClosed() {
        // No ad has loaded yet, so the listener runs at once and no dialog appears.
        manager.showAdIfAvailableThen(activity, listener);
        assertEquals(1, closed);
        assertNull(ShadowDialog.getLatestDialog());

        // Runs the load posted by the first call; the sandbox network is connected, so the load
        // succeeds.
        shadowOf(getMainLooper()).idle();
        manager.showAdIfAvailableThen(activity, listener);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the ad is on screen the listener has not run a second time.
        assertEquals(1, closed);

        ad.dismiss();
        // The dialog sends its dismiss listener through the main looper, so the count reaches 2
        // only after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, closed);
    }

    @Test
    public void asksAgainAfterAFailedLoadAndShowsNoSecondAdWhileOneShows() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the stub's posted load fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.showAdIfAvailableThen(activity, listener);
        shadowOf(getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Still no ad, so the listener runs at once and the count reaches 2. A new load is asked
        // for, and with the network restored it succeeds.
        manager.showAdIfAvailableThen(activity, listener);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, closed);

        manager.showAdIfAvailableThen(activity, listener);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // A call while the ad is on screen makes no second dialog and leaves the listener
        // uncalled.
        manager.showAdIfAvailableThen(activity, listener);
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, closed);
    }
}
