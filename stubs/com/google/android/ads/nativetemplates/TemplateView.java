/* Stand-in for the native ad template view, which is not served here: it logs the ad it is given under the tag "Ads". */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only logs here; the real template fills its views.
   */
  public void setNativeAd(NativeAd nativeAd) {
    Log.i("Ads", "native show " + nativeAd.getAdUnitId());
  }
}
