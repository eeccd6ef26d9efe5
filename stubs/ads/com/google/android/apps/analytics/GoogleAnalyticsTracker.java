// Stand-in for the analytics tracker behind BaseActivity.m_tracker (replaces com.google.android.apps.analytics.GoogleAnalyticsTracker):
// events are only logged.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
    private String accountId;

    private GoogleAnalyticsTracker() {}

    public static GoogleAnalyticsTracker getInstance() { return INSTANCE; }

    public void startNewSession(String accountId, Context context) { this.accountId = accountId; }

    public String getAccountId() { return accountId; }

    public void trackEvent(String category, String action, String label, int value) {
        Log.i("Tracker", "event " + category + "/" + action + "/" + label + "/" + value);
    }
}
