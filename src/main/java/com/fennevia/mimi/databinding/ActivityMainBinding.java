/*
 * Wraps an inflated activity_main layout, whose root is a DrawerLayout, and holds typed references
 * to twelve of its views so callers can reach them without their own id lookups. The inflate
 * overloads inflate the layout and pass its root to bind, and callers with an existing view can
 * call bind directly. bind either resolves every required view and returns a new instance, or
 * throws. The instance keeps no other state, and each reference is set once in the private
 * constructor.
 */
package com.fennevia.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fennevia.mimi.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adTopMargin;

  @NonNull
  public final LinearLayout adTopSpace;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bannerAdViewWrapper;

  @NonNull
  public final LinearLayout layoutAdWrapper;

  @NonNull
  public final RelativeLayout layoutMainContentWrapper;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so it has no missing-view check.
   */
  @NonNull
  public final DrawerLayout navigationDrawer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearProgressIndicator progressHorizontal;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textViewNoContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of the fields can hold null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adTopMargin,
      @NonNull LinearLayout adTopSpace, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bannerAdViewWrapper, @NonNull LinearLayout layoutAdWrapper,
      @NonNull RelativeLayout layoutMainContentWrapper, @NonNull DrawerLayout navigationDrawer,
      @NonNull NavigationView navigationView, @NonNull LinearProgressIndicator progressHorizontal,
      @NonNull RecyclerView recyclerview, @NonNull TextView textViewNoContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adTopMargin = adTopMargin;
    this.adTopSpace = adTopSpace;
    this.appBarLayout = appBarLayout;
    this.bannerAdViewWrapper = bannerAdViewWrapper;
    this.layoutAdWrapper = layoutAdWrapper;
    this.layoutMainContentWrapper = layoutMainContentWrapper;
    this.navigationDrawer = navigationDrawer;
    this.navigationView = navigationView;
    this.progressHorizontal = progressHorizontal;
    this.recyclerview = recyclerview;
    this.textViewNoContent = textViewNoContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because LayoutInflater would otherwise return the parent, while bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched for, so after a break it still holds
    // the id of the first view that was not found.
    int id;
    // The labeled block has only one normal exit, the return at its end. Any failed lookup breaks
    // out to the throw below, which skips the remaining lookups.
    missingId: {
      id = R.id.adTopMargin;
      LinearLayout adTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (adTopMargin == null) {
        break missingId;
      }

      id = R.id.adTopSpace;
      LinearLayout adTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (adTopSpace == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerAdViewWrapper;
      LinearLayout bannerAdViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewWrapper == null) {
        break missingId;
      }

      id = R.id.layoutAdWrapper;
      LinearLayout layoutAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdWrapper == null) {
        break missingId;
      }

      id = R.id.layoutMainContentWrapper;
      RelativeLayout layoutMainContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContentWrapper == null) {
        break missingId;
      }

      // If the root is not a DrawerLayout, this cast throws a ClassCastException before the later
      // lookups run.
      DrawerLayout navigationDrawer = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressHorizontal;
      LinearProgressIndicator progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textViewNoContent;
      TextView textViewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The checks run top to bottom and stop at the first failure. For example, if both
      // adTopMargin and toolbar are absent, the exception names adTopMargin.
      return new ActivityMainBinding((DrawerLayout) rootView, adTopMargin, adTopSpace, appBarLayout,
          bannerAdViewWrapper, layoutAdWrapper, layoutMainContentWrapper, navigationDrawer,
          navigationView, progressHorizontal, recyclerview, textViewNoContent, toolbar);
    }
    // Resolves the numeric id to its package:type/entry resource name, so the message can name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
