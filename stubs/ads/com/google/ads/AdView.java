// Stand-in for AdMob's banner view (replaces com.google.ads.AdView): an empty FrameLayout that keeps its size and ad unit id.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdSize adSize;
    private final String adUnitId;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() { return adSize; }
    public String getAdUnitId() { return adUnitId; }

    @Override public String toString() { return "AdView size=" + adSize + " adUnitId=" + adUnitId; }
}
