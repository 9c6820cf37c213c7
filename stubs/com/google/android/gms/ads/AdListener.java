/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError adError) {
  }
}
