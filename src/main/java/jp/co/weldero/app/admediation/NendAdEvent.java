package jp.co.weldero.app.admediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import net.nend.android.NendAdView;

public class NendAdEvent implements CustomEventBanner {

    private static final String TAG = NendAdEvent.class.getSimpleName();

	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity act,
		String label, String nendKey, AdSize size, MediationAdRequest request) {
		
		Log.d(TAG, label + ": " + nendKey);
		String[] ary=nendKey.split(",");
		
		
		// Expects "number,key", for example "12345,abc" giving 12345 and "abc". Any other count
		// reports a failure to the listener. A non-numeric first part throws.
		if(ary.length!=2){
			listener.onFailedToReceiveAd();
			return;
		}
		NendAdView adView=new NendAdView(act, Integer.parseInt(ary[0]), ary[1]);
		
		listener.onReceivedAd(adView);
	}

}
