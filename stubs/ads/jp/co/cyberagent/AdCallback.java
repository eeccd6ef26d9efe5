// Stand-in for AMoAd's result callback (replaces jp.co.cyberagent.AdCallback).
package jp.co.cyberagent;

public interface AdCallback {
    void didReceiveEmptyAd();
    void didReceiveAd();
    void didFailToReceiveAdWithError();
}
