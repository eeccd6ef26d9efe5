// Stand-in for nend's banner view (replaces net.nend.android.NendAdView): keeps spot id and api key.
package net.nend.android;

import android.content.Context;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {
    private final int spotId;
    private final String apiKey;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public int getSpotId() { return spotId; }
    public String getApiKey() { return apiKey; }

    @Override public String toString() { return "NendAdView spotId=" + spotId + " apiKey=" + apiKey; }
}
