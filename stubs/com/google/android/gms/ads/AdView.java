/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /**
   * Only logs; unlike the SDK, no banner is fetched or drawn.
   */
  public void loadAd(AdRequest request) {
    Log.i("Ads", "banner load " + adUnitId + " " + adSize);
  }
}
