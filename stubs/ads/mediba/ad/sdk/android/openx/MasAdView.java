// Stand-in for mediba's banner view (replaces mediba.ad.sdk.android.openx.MasAdView): keeps its auid; start() only marks it started.
package mediba.ad.sdk.android.openx;

import android.app.Activity;
import android.widget.FrameLayout;

public class MasAdView extends FrameLayout {
    private String auid;
    private boolean started;

    public MasAdView(Activity activity) { super(activity); }

    public void setAuid(String auid) { this.auid = auid; }
    public void start() { started = true; }

    public String getAuid() { return auid; }
    public boolean isStarted() { return started; }

    @Override public String toString() { return "MasAdView auid=" + auid + " started=" + started; }
}
