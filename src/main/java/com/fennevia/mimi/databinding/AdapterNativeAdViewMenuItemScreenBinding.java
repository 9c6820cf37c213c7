/*
 * Wraps the adapter_native_ad_view_menu_item_screen layout, a LinearLayout root containing one
 * required TemplateView. The inflate overloads inflate that layout and pass its root to bind. bind
 * returns a binding when the template view is present and otherwise throws a NullPointerException
 * that names the missing id.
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

public final class AdapterNativeAdViewMenuItemScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateView nativeAdTemplateView;

  /**
   * Reached only from bind after a successful lookup, so both references are non-null.
   */
  private AdapterNativeAdViewMenuItemScreenBinding(@NonNull LinearLayout rootView,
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
  public static AdapterNativeAdViewMenuItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNativeAdViewMenuItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. A non-null parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.adapter_native_ad_view_menu_item_screen, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNativeAdViewMenuItemScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nativeAdTemplateView;
      TemplateView nativeAdTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTemplateView == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new AdapterNativeAdViewMenuItemScreenBinding((LinearLayout) rootView,
          nativeAdTemplateView);
    }
    // With a single lookup, id can only be nativeAdTemplateView when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
