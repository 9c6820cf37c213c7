/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
  private final String adUnitId;

  private InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** Answers on the main thread, as the SDK does, with a loaded ad. */
  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    Log.i("Ads", "interstitial load " + adUnitId);
    // Always reports a loaded ad; onAdFailedToLoad is never called.
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
  }

  /**
   * Only logs; nothing is shown over the activity.
   */
  public void show(Activity activity) {
    Log.i("Ads", "interstitial show " + adUnitId);
  }
}
