/*
 * Robolectric tests of NativeAd, run against the stub ad view. Each test builds a root holding
 * layout 1, which holds ad view 2. It keeps the event consumer that NativeAd registers, so
 * lifecycle events can be fired by hand, and it drains the main looper so the stub's posted load
 * completion runs. A loadAd override counts requests, so tests can check that repeated activation
 * loads only once.
 */
package su.j2e.af.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import su.j2e.af.function.IntEventConsumer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout layout = new FrameLayout(context);
    private int loads;
    private final NativeExpressAdView adView = new NativeExpressAdView(context) {
        @Override
        public void loadAd(AdRequest request) {
            loads++;
            super.loadAd(request);
        }
    };
    private IntEventConsumer events;

    private NativeAd create() {
        // Fixing the Android ID makes the hashed test-device ID in testModeMarksTestDevices
        // deterministic.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        FrameLayout root = new FrameLayout(context);
        layout.setId(1);
        adView.setId(2);
        layout.addView(adView);
        root.addView(layout);
        // The lambda stores the consumer that NativeAd registers, so tests can send lifecycle
        // events without an activity.
        return new NativeAd(root, 1, 2, true, consumer -> events = consumer);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activateShowsLayoutAndLoadsOneAd() {
        NativeAd ad = create();
        assertEquals(View.GONE, layout.getVisibility());
        ad.activate();
        assertEquals(View.VISIBLE, layout.getVisibility());
        // A second activate while the first load is still pending must not start another load.
        ad.activate();
        idle();
        assertTrue(ad.hasAd());
        ad.activate();
        assertEquals(1, loads);
    }

    @Test
    public void failedFirstLoadOfflineHidesLayout() {
        // With no active network, the stub's completion reports a network error instead of a
        // loaded ad.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        create().activate();
        idle();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void followsActivityLifecycle() {
        NativeAd ad = create();
        events.accept(1);
        assertEquals(0, loads);
        ad.activate();
        // Event 3 arrives while the load is pending, so draining the looper must not deliver an ad
        // until event 2 follows.
        events.accept(3);
        idle();
        assertFalse(ad.hasAd());
        events.accept(2);
        idle();
        assertTrue(ad.hasAd());
    }

    @Test
    public void testModeMarksTestDevices() throws Exception {
        create();
        RequestBuilder builder = new RequestBuilder(context);
        assertEquals(List.of(AdRequest.DEVICE_ID_EMULATOR, "900150983CD24FB0D6963F7D28E17F72"),
                builder.build(true).getTestDeviceIds());
        assertEquals(List.of(), builder.build(false).getTestDeviceIds());
    }
}
