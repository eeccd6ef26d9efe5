// Stand-in for AdStir's banner view (replaces com.ad_stir.AdstirView): keeps media and spot; start() only marks it started.
package com.ad_stir;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdstirView extends FrameLayout {
    private final String media;
    private final int spot;
    private boolean started;

    public AdstirView(Activity activity, String media, int spot) {
        super(activity);
        this.media = media;
        this.spot = spot;
    }

    public void start() { started = true; }

    public String getMedia() { return media; }
    public int getSpot() { return spot; }
    public boolean isStarted() { return started; }

    @Override public String toString() { return "AdstirView media=" + media + " spot=" + spot + " started=" + started; }
}
