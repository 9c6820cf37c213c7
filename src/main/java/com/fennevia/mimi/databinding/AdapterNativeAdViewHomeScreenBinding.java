/*
 * Wraps the adapter_native_ad_view_home_screen layout, a LinearLayout root holding one required
 * TemplateView. The inflate overloads inflate that layout and call bind. bind returns a binding
 * when the template view is found and throws a NullPointerException naming its id when it is not.
 */
package com.fennevia.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fennevia.mimi.R;

public final class AdapterNativeAdViewHomeScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView nativeAdTemplateView;

  /**
   * Called only after bind has found the template view, so neither field is null.
   */
  private AdapterNativeAdViewHomeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TemplateView nativeAdTemplateView) {
    this.rootView = rootView;
    this.nativeAdTemplateView = nativeAdTemplateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNativeAdViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNativeAdViewHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_native_ad_view_home_screen, parent, false);
    // If attachToParent is true, the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNativeAdViewHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nativeAdTemplateView;
      TemplateView nativeAdTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTemplateView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException.
      return new AdapterNativeAdViewHomeScreenBinding((LinearLayout) rootView, nativeAdTemplateView);
    }
    // Only one lookup can fail here, so the message always names nativeAdTemplateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
