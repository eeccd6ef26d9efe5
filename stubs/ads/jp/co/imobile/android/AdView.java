// Stand-in for i-mobile's banner view (replaces jp.co.imobile.android.AdView): keeps media and spot ids; start() only marks it started.
package jp.co.imobile.android;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final int mediaId;
    private final int spotId;
    private boolean test;
    private boolean started;
    private AdViewRequestListener listener;

    private AdView(Context context, int mediaId, int spotId) {
        super(context);
        this.mediaId = mediaId;
        this.spotId = spotId;
    }

    public static AdView createForAdWhirl(Context context, int mediaId, int spotId) {
        return new AdView(context, mediaId, spotId);
    }

    public void start() { started = true; }
    public void setTest(boolean test) { this.test = test; }
    public void setOnRequestListener(AdViewRequestListener listener) { this.listener = listener; }

    public int getMediaId() { return mediaId; }
    public int getSpotId() { return spotId; }
    public boolean isTest() { return test; }
    public boolean isStarted() { return started; }
    public AdViewRequestListener getOnRequestListener() { return listener; }

    @Override public String toString() {
        return "AdView(i-mobile) mediaId=" + mediaId + " spotId=" + spotId + " started=" + started;
    }
}
