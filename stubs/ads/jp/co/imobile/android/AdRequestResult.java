// Stand-in for i-mobile's request result (replaces jp.co.imobile.android.AdRequestResult): carries nothing.
package jp.co.imobile.android;

public class AdRequestResult {
}
