// Stand-in for i-mobile's request listener (replaces jp.co.imobile.android.AdViewRequestListener).
package jp.co.imobile.android;

public interface AdViewRequestListener {
    void onCompleted(AdRequestResult result, AdView adView);
    void onFailed(AdRequestResult result, AdView adView);
}
