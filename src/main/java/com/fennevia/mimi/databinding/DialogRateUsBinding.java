/*
 * Wraps the inflated dialog_rate_us layout, whose root is a RelativeLayout, and holds typed
 * references to its six named child views. Callers use inflate, which inflates the layout and
 * passes its root to bind, or call bind on a view they already have. bind looks up the children in
 * a fixed order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fennevia.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevia.mimi.R;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageStarGif;

  @NonNull
  public final ImageView imageViewHand;

  @NonNull
  public final LinearLayout layoutGotToStore;

  @NonNull
  public final TextView textViewRateLater;

  @NonNull
  public final TextView textViewRateUsOnPlaystore;

  @NonNull
  public final TextView textViewRatingDone;

  /**
   * Only bind invokes this constructor, once all six lookups have returned views, so no field is
   * null afterwards.
   */
  private DialogRateUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageStarGif,
      @NonNull ImageView imageViewHand, @NonNull LinearLayout layoutGotToStore,
      @NonNull TextView textViewRateLater, @NonNull TextView textViewRateUsOnPlaystore,
      @NonNull TextView textViewRatingDone) {
    this.rootView = rootView;
    this.imageStarGif = imageStarGif;
    this.imageViewHand = imageViewHand;
    this.layoutGotToStore = layoutGotToStore;
    this.textViewRateLater = textViewRateLater;
    this.textViewRateUsOnPlaystore = textViewRateUsOnPlaystore;
    this.textViewRatingDone = textViewRatingDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false because inflating with
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw. The return at the end of
    // the block is the only other way out.
    missingId: {
      id = R.id.imageStarGif;
      // The lookup result is cast to the declared type, so a view with this id that is not an
      // ImageView throws a ClassCastException instead of being reported as missing.
      ImageView imageStarGif = ViewBindings.findChildViewById(rootView, id);
      if (imageStarGif == null) {
        break missingId;
      }

      id = R.id.imageViewHand;
      ImageView imageViewHand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHand == null) {
        break missingId;
      }

      id = R.id.layoutGotToStore;
      LinearLayout layoutGotToStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotToStore == null) {
        break missingId;
      }

      id = R.id.textViewRateLater;
      TextView textViewRateLater = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateLater == null) {
        break missingId;
      }

      id = R.id.textViewRateUsOnPlaystore;
      TextView textViewRateUsOnPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateUsOnPlaystore == null) {
        break missingId;
      }

      id = R.id.textViewRatingDone;
      TextView textViewRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingDone == null) {
        break missingId;
      }

      // Checks run in declaration order. For example, if imageViewHand and textViewRatingDone are
      // both absent, the error names imageViewHand. A root that is not a RelativeLayout throws a
      // ClassCastException at this cast.
      return new DialogRateUsBinding((RelativeLayout) rootView, imageStarGif, imageViewHand,
          layoutGotToStore, textViewRateLater, textViewRateUsOnPlaystore, textViewRatingDone);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
