/*
 * Checks how each custom banner event turns its label and parameter strings into a configured ad
 * view. Each test runs one event through request, which passes a listener that records the
 * delivered view, and then inspects that view's fields. A null result means the event reported no
 * ad.
 */
package jp.co.weldero.app.admediation;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.ad_stir.AdstirView;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.cyberagent.AMoAdView;
import jp.co.weldero.app.MyRenderer;
import mediba.ad.sdk.android.openx.MasAdView;
import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdEventsTest {

    /**
     * An activity that can keep an AMoAdView, so AmoadAdEvent has somewhere to store and find its
     * view between requests.
     */
    public static class HolderActivity extends Activity implements AmoadAdEvent.AMoAdViewHolder {
        AMoAdView view;
        @Override public void setAMoAdView(AMoAdView v) { view = v; }
        @Override public AMoAdView getAMoAdView() { return view; }
    }

    private Activity act;

    @Before public void setUp() {
        // A plain activity, created and started, used by every test except the AMoAd one.
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the listener received, or null. */
    private static View request(CustomEventBanner e, Activity a, String label, String param) {
        // An array slot, because the anonymous listener can only write through a final reference.
        final View[] got = new View[1];
        e.requestBannerAd(new CustomEventBannerListener() {
            @Override public void onReceivedAd(View v) { got[0] = v; }
            @Override public void onFailedToReceiveAd() { }
        }, a, label, param, AdSize.BANNER, new MediationAdRequest());
        // Only sees a view reported before requestBannerAd returns; a later or failed report
        // leaves null.
        return got[0];
    }

    @Test public void adStirReadsMediaAndSpotFromLabel() {
        // Here the label carries the values, not the parameter: media before the comma, and spot
        // after it, parsed as an int.
        AdstirView v = (AdstirView) request(new AdStirAdEvent(), act, "abc,12", "ignored");
        assertEquals("abc", v.getMedia());
        assertEquals(12, v.getSpot());
        assertTrue(v.isStarted());
    }

    @Test public void adstaNeedsExactlyTwoValues() {
        com.ngigroup.adsta.AdView v =
                (com.ngigroup.adsta.AdView) request(new AdstaAdEvent(), act, "l", "p1,p2");
        assertEquals("p1", v.getParam1());
        assertEquals("p2", v.getParam2());
        assertTrue(v.getFlag());
        // One value or three both yield no view.
        assertNull(request(new AdstaAdEvent(), act, "l", "p1"));
        assertNull(request(new AdstaAdEvent(), act, "l", "p1,p2,p3"));
    }

    @Test public void amoadReusesTheHoldersView() {
        HolderActivity h = Robolectric.buildActivity(HolderActivity.class).setup().get();
        View first = request(new AmoadAdEvent(), h, "l", "sid1");
        // The first request stores its view in the holder.
        assertSame(h.view, first);
        View second = request(new AmoadAdEvent(), h, "l", "sid2");
        // The second request hands back the same view object, while its sid takes the latest
        // parameter.
        assertSame(first, second);
        assertEquals("sid2", h.view.getSid());
        assertTrue(h.view.isRotationStopped());
        assertTrue(h.view.isStarted());
    }

    @Test public void imobileParsesTwoInts() {
        // MyRenderer.mContext is given the activity before this event is asked for an ad.
        MyRenderer.mContext = act;
        jp.co.imobile.android.AdView v =
                (jp.co.imobile.android.AdView) request(new ImobileAdEvent(), act, "l", "123,456");
        // Both parts are parsed as ints: media id first, then spot id.
        assertEquals(123, v.getMediaId());
        assertEquals(456, v.getSpotId());
        assertTrue(v.isStarted());
    }

    @Test public void medibaUsesWholeStringAsAuid() {
        // The comma is kept: the whole parameter becomes the auid.
        MasAdView v = (MasAdView) request(new MedibaAdEvent(), act, "l", "a,b");
        assertEquals("a,b", v.getAuid());
        assertTrue(v.isStarted());
    }

    @Test public void nendNeedsSpotAndKey() {
        NendAdView v = (NendAdView) request(new NendAdEvent(), act, "l", "12345,abc");
        assertEquals(12345, v.getSpotId());
        assertEquals("abc", v.getApiKey());
        // A parameter without the key part gives no view.
        assertNull(request(new NendAdEvent(), act, "l", "12345"));
    }
}
