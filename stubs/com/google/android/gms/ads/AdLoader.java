/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener listener;

  private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  /** Answers on the main thread, as the SDK does, with one ad for each one asked. */
  public void loadAds(AdRequest request, int maxNumberOfAds) {
    Log.i("Ads", "native load " + adUnitId + " x" + maxNumberOfAds);
    new Handler(Looper.getMainLooper()).post(() -> {
      // Always delivers exactly maxNumberOfAds ads; the SDK may deliver fewer.
      for (int i = 0; i < maxNumberOfAds; i++) {
        listener.onNativeAdLoaded(new NativeAd(adUnitId));
      }
    });
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener listener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Drops the listener, so no load failure is ever reported.
     */
    public Builder withAdListener(AdListener adListener) {
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adUnitId, listener);
    }
  }
}
