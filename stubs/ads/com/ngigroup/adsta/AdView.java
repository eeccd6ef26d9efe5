// Stand-in for Adsta's banner view (replaces com.ngigroup.adsta.AdView): keeps the two parameters and the flag it is given.
package com.ngigroup.adsta;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private boolean initialised;
    private String param1;
    private String param2;
    private boolean flag;

    public AdView(Activity activity) { super(activity); }

    public void init(Activity activity) { initialised = true; }

    public void setParam(String param1, String param2, boolean flag) {
        this.param1 = param1;
        this.param2 = param2;
        this.flag = flag;
    }

    public boolean isInitialised() { return initialised; }
    public String getParam1() { return param1; }
    public String getParam2() { return param2; }
    public boolean getFlag() { return flag; }

    @Override public String toString() {
        return "AdView(adsta) param1=" + param1 + " param2=" + param2 + " flag=" + flag + " init=" + initialised;
    }
}
