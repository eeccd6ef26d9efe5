// Stand-in for AMoAd's banner view (replaces jp.co.cyberagent.AMoAdView): keeps its sid; with no ad server,
// requestFreshAd() reports an empty ad to the callback.
package jp.co.cyberagent;

import android.app.Activity;
import android.widget.FrameLayout;

public class AMoAdView extends FrameLayout {
    private String sid;
    private boolean rotationStopped;
    private boolean started;
    private AdCallback callback;

    public AMoAdView(Activity activity) { super(activity); }

    public void setSid(String sid) { this.sid = sid; }
    public void stopRotation() { rotationStopped = true; }
    public void setCallback(AdCallback callback) { this.callback = callback; }

    public void requestFreshAd() {
        started = true;
        if (callback != null) callback.didReceiveEmptyAd();
    }

    public String getSid() { return sid; }
    public boolean isRotationStopped() { return rotationStopped; }
    public boolean isStarted() { return started; }

    @Override public String toString() {
        return "AMoAdView sid=" + sid + " rotationStopped=" + rotationStopped + " started=" + started;
    }
}
