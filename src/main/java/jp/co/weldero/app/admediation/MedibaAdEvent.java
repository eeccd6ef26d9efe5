/*
 * A custom banner event that passes the whole parameter string, unsplit, as the auid of a new
 * MasAdView. It starts the view and reports it to the listener as received.
 */
package jp.co.weldero.app.admediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import mediba.ad.sdk.android.openx.MasAdView;

public class MedibaAdEvent implements CustomEventBanner {

	private static final String TAG = MedibaAdEvent.class.getSimpleName();

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
	        Activity act, String label, String adwhirlParams, AdSize size, MediationAdRequest request) {
	    Log.d(TAG, label + ": " + adwhirlParams);
	    
		// No splitting or validation is done, so the parameter, even an empty one, reaches setAuid
		// unchanged.
		MasAdView masAdView = new MasAdView(act);
		masAdView.setAuid(adwhirlParams);
		masAdView.start();

        // 読み込み完了をAdMobのAdapterに対して通知する為に、読み込み完了したViewを渡します。
        listener.onReceivedAd(masAdView);
	}
}
