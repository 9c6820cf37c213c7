/*
 * Wraps an inflated activity_menu_item_list layout, whose root is a RelativeLayout, and holds
 * typed references to ten of its views. Callers use an inflate overload, which inflates the layout
 * and hands its root to bind, or call bind directly on an existing view. bind looks up each
 * required view in a fixed order and returns a new instance only when all are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.fennevia.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fennevia.mimi.R;

public final class ActivityMenuItemListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which is typed as RelativeLayout for this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adTopMargin;

  @NonNull
  public final LinearLayout adTopSpace;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bannerAdViewWrapper;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView imageViewFavMenuToolbar;

  @NonNull
  public final LinearLayout layoutAdWrapper;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the view whose resource id is view_pager, so the field name and the layout id
   * differ in spelling.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after every lookup has succeeded, so all eleven references are
   * non-null.
   */
  private ActivityMenuItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adTopMargin, @NonNull LinearLayout adTopSpace,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bannerAdViewWrapper,
      @NonNull LinearLayout fragmentContainer, @NonNull AppCompatImageView imageViewFavMenuToolbar,
      @NonNull LinearLayout layoutAdWrapper, @NonNull TabLayout tabsLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adTopMargin = adTopMargin;
    this.adTopSpace = adTopSpace;
    this.appBarLayout = appBarLayout;
    this.bannerAdViewWrapper = bannerAdViewWrapper;
    this.fragmentContainer = fragmentContainer;
    this.imageViewFavMenuToolbar = imageViewFavMenuToolbar;
    this.layoutAdWrapper = layoutAdWrapper;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below so that bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_menu_item_list, parent, false);
    // When attachToParent is true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuItemListBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the id reported in the exception.
    int id;
    // Each null lookup breaks out of this block to the throw. Only the return inside the block
    // leaves it without an exception.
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

      id = R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageViewFavMenuToolbar;
      // The lookup is generic, so if the view with this id is not an AppCompatImageView, the
      // assignment throws a ClassCastException rather than taking the missing-view path.
      AppCompatImageView imageViewFavMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavMenuToolbar == null) {
        break missingId;
      }

      id = R.id.layoutAdWrapper;
      LinearLayout layoutAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdWrapper == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws a
      // ClassCastException here, after all lookups have passed.
      return new ActivityMenuItemListBinding((RelativeLayout) rootView, adTopMargin, adTopSpace,
          appBarLayout, bannerAdViewWrapper, fragmentContainer, imageViewFavMenuToolbar,
          layoutAdWrapper, tabsLayout, toolbar, viewPager);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
