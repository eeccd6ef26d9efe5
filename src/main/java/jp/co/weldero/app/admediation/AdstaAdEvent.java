/*
 * A custom banner event that splits its server parameter into two strings and passes them to a
 * newly initialised AdView via setParam. It then reports the view to the mediation listener as
 * received.
 */
package jp.co.weldero.app.admediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.ngigroup.adsta.AdView;

public class AdstaAdEvent implements CustomEventBanner {

    private static final String TAG = AdstaAdEvent.class.getSimpleName();

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
            Activity act, String label, String adstaParams, AdSize size, MediationAdRequest req) {
        Log.d(TAG, label + ": " + adstaParams);
        String[] params = adstaParams.split(",");
        // Anything other than exactly two comma-separated values reports a failure and returns.
        if(params.length != 2){
        	listener.onFailedToReceiveAd();
        	return;
        }
        // init(act) runs before setParam, and the view is handed over at once without waiting on
        // any load callback.
        final AdView adView = new AdView(act);
        adView.init(act);
		adView.setParam(params[0], params[1],true);
		listener.onReceivedAd(adView);
    }

}
