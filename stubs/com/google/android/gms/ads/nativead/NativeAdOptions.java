/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
  public static class Builder {
    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
