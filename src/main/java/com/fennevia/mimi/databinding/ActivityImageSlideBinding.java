/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id. It either constructs the binding from all
 * of them or throws. getRoot returns the root that bind received, cast to a RelativeLayout.
 * Lookups run in field order, so the first missing view is the one named in the error.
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

import com.fennevia.mimi.R;

/**
 * Holds the views of R.layout.activity_image_slide, whose root is a RelativeLayout. Each view is
 * checked for null in bind before construction.
 */
public final class ActivityImageSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerAdViewWrapper;

  @NonNull
  public final ViewPager2 idViewPager;

  @NonNull
  public final AppCompatImageView imageViewDownloadMenuToolbar;

  @NonNull
  public final AppCompatImageView imageViewFavMenuToolbar;

  @NonNull
  public final AppCompatImageView imageViewShareMenuToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private ActivityImageSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerAdViewWrapper, @NonNull ViewPager2 idViewPager,
      @NonNull AppCompatImageView imageViewDownloadMenuToolbar,
      @NonNull AppCompatImageView imageViewFavMenuToolbar,
      @NonNull AppCompatImageView imageViewShareMenuToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerAdViewWrapper = bannerAdViewWrapper;
    this.idViewPager = idViewPager;
    this.imageViewDownloadMenuToolbar = imageViewDownloadMenuToolbar;
    this.imageViewFavMenuToolbar = imageViewFavMenuToolbar;
    this.imageViewShareMenuToolbar = imageViewShareMenuToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root rather than
    // the parent. Any attaching is then done by hand, which is why bind receives the right view.
    View root = inflater.inflate(R.layout.activity_image_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSlideBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so on failure it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.bannerAdViewWrapper;
      // Returns null when no view below rootView has this id, which ends the lookups.
      LinearLayout bannerAdViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewWrapper == null) {
        break missingId;
      }

      id = R.id.idViewPager;
      ViewPager2 idViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager == null) {
        break missingId;
      }

      id = R.id.imageViewDownloadMenuToolbar;
      AppCompatImageView imageViewDownloadMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownloadMenuToolbar == null) {
        break missingId;
      }

      id = R.id.imageViewFavMenuToolbar;
      AppCompatImageView imageViewFavMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavMenuToolbar == null) {
        break missingId;
      }

      id = R.id.imageViewShareMenuToolbar;
      AppCompatImageView imageViewShareMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires the root to be a RelativeLayout.
      return new ActivityImageSlideBinding((RelativeLayout) rootView, bannerAdViewWrapper,
          idViewPager, imageViewDownloadMenuToolbar, imageViewFavMenuToolbar,
          imageViewShareMenuToolbar, toolbar);
    }
    // getResourceName gives the full package:type/name form, such as
    // com.fennevia.mimi:id/imageStarGif, which the binding test expects for another layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
