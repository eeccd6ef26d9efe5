/*
 * A custom banner event that builds an AdstirView from a comma-separated parameter and starts its
 * load. It hands the view to the mediation listener right away, without waiting for a load result.
 */
package jp.co.weldero.app.admediation;

import android.app.Activity;

import com.ad_stir.AdstirView;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class AdStirAdEvent implements CustomEventBanner {

    private static final String TAG = AdStirAdEvent.class.getSimpleName();

    @Override
    public void requestBannerAd(CustomEventBannerListener listener,
            Activity act, String str_media_spot, String str_adtype, AdSize adsize, MediationAdRequest adrequest) {
		
    	// メディアIDとスポットIDを「,」区切りで受け取って指定します。
    	String[] strAry=str_media_spot.split(",");

    	// For "media,7" the view gets media id "media" and spot 7; a missing or non-numeric second
    	// part throws here.
    	int spotID=Integer.parseInt(strAry[1]);
    	
    	AdstirView adstirView = new AdstirView(act,strAry[0],spotID);
    	
	    // 広告の読み込みを開始します。
	    adstirView.start();

	    // 読み込み完了をAdMobのAdapterに対して通知する為に、読み込み完了したViewを渡します。
    	listener.onReceivedAd(adstirView);
    }

}
