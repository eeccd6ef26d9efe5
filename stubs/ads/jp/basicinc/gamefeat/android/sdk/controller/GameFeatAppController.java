// Stand-in for GameFeat's recommended-apps wall (replaces jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController):
// only logs that the wall would be shown.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public final class GameFeatAppController {
    private GameFeatAppController() {}

    public static void show(Context context) {
        Log.i("GameFeat", "recommended-apps wall would be shown");
    }
}
