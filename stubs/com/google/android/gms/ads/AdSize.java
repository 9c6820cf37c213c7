/* Stand-in for the mobile ads SDK, which is not served here: no network, the load answers as loaded and logs under the tag "Ads". */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  /** Full width, height chosen by the SDK. */
  public static final AdSize SMART_BANNER = new AdSize(-1, -2);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** A banner as wide as asked (in dp), at the standard banner height. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    // Height fixed at 50 here; the SDK derives it from the device.
    return new AdSize(width, 50);
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }
}
