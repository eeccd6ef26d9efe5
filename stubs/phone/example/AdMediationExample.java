package example;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.weldero.app.MyRenderer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Does AdMob's part for one custom event: loads the event class named by args[0], asks it for a banner
 * with args[1] as its parameter string, and prints what the listener received.
 *
 * Usage: AdMediationExample EVENT_CLASS PARAMS, e.g.
 *   jp.co.weldero.app.admediation.NendAdEvent 12345,abc
 *
 * Activities need an Android runtime, so main runs {@link Run} through JUnitCore under Robolectric.
 * Robolectric loads Run in its own class loader, so the arguments travel as system properties.
 */
public class AdMediationExample {

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: AdMediationExample EVENT_CLASS PARAMS");
            System.exit(2);
        }
        System.setProperty("example.event", args[0]);
        System.setProperty("example.params", args[1]);
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Run.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Run {
        @Test
        public void request() throws Exception {
            String eventClass = System.getProperty("example.event");
            String params = System.getProperty("example.params");
            // The banner is requested from a bare Robolectric Activity, not the app's own, whereas
            // AdMob hands the event the activity that hosts the ad.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // ImobileAdEvent takes its context from MyRenderer.mContext, which the game's renderer sets.
            if (MyRenderer.mContext == null) MyRenderer.mContext = activity;

            CustomEventBanner event = (CustomEventBanner) Class.forName(eventClass)
                    .getDeclaredConstructor().newInstance();
            final View[] received = new View[1];
            CustomEventBannerListener listener = new CustomEventBannerListener() {
                @Override public void onReceivedAd(View view) {
                    received[0] = view;
                    System.out.println("received " + view);
                }

                @Override public void onFailedToReceiveAd() {
                    System.out.println("failed to receive an ad");
                }
            };
            // The parameter string goes in as both label and server parameter: AdStirAdEvent reads
            // its "media,spot" from the label position (third argument), the other five events read
            // the fourth argument and use the label only for logging.
            try {
                event.requestBannerAd(listener, activity, params, params, AdSize.BANNER,
                        new MediationAdRequest());
            } catch (RuntimeException e) {
                // Some events throw on bad input (e.g. a non-numeric id).
                System.out.println("threw " + e);
                return;
            }
            // Only a listener call made before requestBannerAd returns is seen here; AdMob's
            // mediation keeps listening for a callback that comes later.
            if (received[0] == null) System.out.println("nothing received");
        }
    }
}
