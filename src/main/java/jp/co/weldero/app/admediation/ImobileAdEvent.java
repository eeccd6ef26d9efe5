/*
 * A custom banner event that parses a comma-separated media id and spot id as integers. It builds
 * a view with AdView.createForAdWhirl using MyRenderer.mContext instead of the passed activity,
 * then starts the view and reports it to the mediation listener as received.
 */
package jp.co.weldero.app.admediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdView;
import jp.co.imobile.android.AdViewRequestListener;
import jp.co.weldero.app.MyRenderer;

public class ImobileAdEvent implements CustomEventBanner {

	private static final String TAG = ImobileAdEvent.class.getSimpleName();

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
	        Activity act, String label, String adwhirlParams, AdSize size, MediationAdRequest request) {
		
		System.out.println("i-mobile!!");
	    Log.d(TAG, label + ": " + adwhirlParams);
	    String[] params = adwhirlParams.split(",");
	    
	    // For "123,45", mediaId is 123 and spotId is 45; fewer than two parts, or non-numeric
	    // text, throws before any view exists.
	    int mediaId = Integer.parseInt(params[0]);
	    int spotId = Integer.parseInt(params[1]);
	    
	    // MyRenderer.mContext must already be set, since the factory receives it instead of act.
	    final AdView adView = AdView.createForAdWhirl(MyRenderer.mContext, mediaId, spotId);
        
        adView.start();


        // 読み込み完了をAdMobのAdapterに対して通知する為に、読み込み完了したViewを渡します。
        listener.onReceivedAd(adView);
	}
	
	/**
	 * Sets the view's test flag and installs a request listener that only logs completion or
	 * failure.
	 */
	private void setTestListener(final AdView adView, boolean test) {
		Log.d(TAG, "set test mode: " + test);
		adView.setTest(test);
		adView.setOnRequestListener(new AdViewRequestListener() {
			
			@Override
			public void onFailed(AdRequestResult result, AdView adview) {
				Log.d(TAG, "onFailed");
			}
			
			@Override
			public void onCompleted(AdRequestResult result, AdView adview) {
				Log.d(TAG, "onCompleted");
			}
		});
	}
}
