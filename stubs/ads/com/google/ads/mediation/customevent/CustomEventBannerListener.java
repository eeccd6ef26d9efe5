// Stand-in for AdMob's custom-event callback (replaces com.google.ads.mediation.customevent.CustomEventBannerListener).
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();
}
