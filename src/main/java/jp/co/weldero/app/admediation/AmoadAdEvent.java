/*
 * A custom banner event that reuses one AMoAdView per activity when the activity implements
 * AMoAdViewHolder, and otherwise builds a fresh view for each request. It sets the spot id from
 * the parameter, stops rotation, attaches logging callbacks and requests a fresh ad. It then
 * reports the view as received without waiting for those callbacks.
 */
package jp.co.weldero.app.admediation;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.cyberagent.AMoAdView;
import jp.co.cyberagent.AdCallback;

public class AmoadAdEvent implements CustomEventBanner {
    private static final String TAG = AmoadAdEvent.class.getSimpleName();

    @Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity act,
        String label, final String params, AdSize size, MediationAdRequest request) {
        Log.d(TAG, label + ": " + params);

        AMoAdView adView = null;
        // A holder activity keeps the view across requests, so later calls reuse it and only reset
        // its sid and callback.
        if (act instanceof AMoAdViewHolder) {
            adView = ((AMoAdViewHolder) act).getAMoAdView();
        }

        if (adView == null) {
            adView = new AMoAdView(act);
            if (act instanceof AMoAdViewHolder) {
                ((AMoAdViewHolder) act).setAMoAdView(adView);
            }
        }

        // スポットIDをカスタムイベントのパラメータから取得して指定します。
        adView.setSid(params);

        // ローテーションを停止します。
        adView.stopRotation();

        // コールバックを設定して広告を要求します（テストモードは無効）。
        setTestListener(adView, false);

        // 読み込み完了をAdMobのAdapterに対して通知する為に、読み込み完了したViewを渡します。
        listener.onReceivedAd(adView);
    }

    // テスト用にAMoAdSDKの情報を使用するように設定します。
    private void setTestListener(final AMoAdView adView, final boolean useAmoadTestServer) {
        // When true, the spot id set by the caller is overwritten with a test id before the
        // request; requestBannerAd always passes false.
        if (useAmoadTestServer) {
            Log.d(TAG, "test mode.");
            // スペースID
            adView.setSid("YOUR_AMOAD_TEST_SID");
        }

        // 広告受信結果をログに出力します。
        adView.setCallback(new AdCallback() {

            @Override
            public void didReceiveEmptyAd() {
                Log.d(TAG, "didReceiveEmptyAd");
            }

            @Override
            public void didReceiveAd() {
                Log.d(TAG, "didReceiveAd");
            }

            @Override
            public void didFailToReceiveAdWithError() {
                Log.d(TAG, "didFailToReceiveAdWithError");
            }
        });

        adView.requestFreshAd();
    }

    /**
     * Implemented by the hosting activity so the view outlives a single request; a null from
     * getAMoAdView makes requestBannerAd create and store one.
     */
    public interface AMoAdViewHolder {
        void setAMoAdView(AMoAdView adView);
        AMoAdView getAMoAdView();
    }
}
