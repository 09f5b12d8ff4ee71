/*
 * Holds typed references to the eighteen child views of the include_video_community_entry_style_3
 * layout, plus its LinearLayout root. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * each child by id in a fixed order and hands them to the private constructor. If any id finds no
 * view, bind stops at that id and throws a NullPointerException naming it, so a returned binding
 * always has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Each public field keeps the view found for the matching id, so callers reach the children
 * without their own findViewById calls. All fields are final and are set once, in the constructor.
 */
public final class IncludeVideoCommunityEntryStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Card, constraint layout, cover image and text fields come in three sets suffixed 31, 32 and
   * 33. bind fills each field from the id of the same name.
   */
  @NonNull
  public final CardView cdCoverStyle31;

  @NonNull
  public final CardView cdCoverStyle32;

  @NonNull
  public final CardView cdCoverStyle33;

  @NonNull
  public final ConstraintLayout clStyle31;

  @NonNull
  public final ConstraintLayout clStyle32;

  @NonNull
  public final ConstraintLayout clStyle33;

  @NonNull
  public final ImageView imgCoverStyle31;

  @NonNull
  public final ImageView imgCoverStyle32;

  @NonNull
  public final ImageView imgCoverStyle33;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tvSetNumStyle31;

  @NonNull
  public final TextView tvSetNumStyle32;

  @NonNull
  public final TextView tvSetNumStyle33;

  @NonNull
  public final TextView tvSetStyle31;

  @NonNull
  public final TextView tvSetStyle32;

  @NonNull
  public final TextView tvSetStyle33;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind has already
   * checked every argument for null.
   */
  private IncludeVideoCommunityEntryStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCoverStyle31, @NonNull CardView cdCoverStyle32,
      @NonNull CardView cdCoverStyle33, @NonNull ConstraintLayout clStyle31,
      @NonNull ConstraintLayout clStyle32, @NonNull ConstraintLayout clStyle33,
      @NonNull ImageView imgCoverStyle31, @NonNull ImageView imgCoverStyle32,
      @NonNull ImageView imgCoverStyle33, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tvSetNumStyle31, @NonNull TextView tvSetNumStyle32,
      @NonNull TextView tvSetNumStyle33, @NonNull TextView tvSetStyle31,
      @NonNull TextView tvSetStyle32, @NonNull TextView tvSetStyle33) {
    this.rootView = rootView;
    this.cdCoverStyle31 = cdCoverStyle31;
    this.cdCoverStyle32 = cdCoverStyle32;
    this.cdCoverStyle33 = cdCoverStyle33;
    this.clStyle31 = clStyle31;
    this.clStyle32 = clStyle32;
    this.clStyle33 = clStyle33;
    this.imgCoverStyle31 = imgCoverStyle31;
    this.imgCoverStyle32 = imgCoverStyle32;
    this.imgCoverStyle33 = imgCoverStyle33;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tvSetNumStyle31 = tvSetNumStyle31;
    this.tvSetNumStyle32 = tvSetNumStyle32;
    this.tvSetNumStyle33 = tvSetNumStyle33;
    this.tvSetStyle31 = tvSetStyle31;
    this.tvSetStyle32 = tvSetStyle32;
    this.tvSetStyle33 = tvSetStyle33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding the root yet.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle3Binding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, skipping the return. id still holds the id
    // that failed: for example, R.id.clStyle32 if all three card lookups and clStyle31 succeeded.
    missingId: {
      id = R.id.cdCoverStyle31;
      // findViewById searches rootView and all of its descendants, and returns null when none of
      // them has this id.
      CardView cdCoverStyle31 = rootView.findViewById(id);
      if (cdCoverStyle31 == null) {
        break missingId;
      }

      id = R.id.cdCoverStyle32;
      CardView cdCoverStyle32 = rootView.findViewById(id);
      if (cdCoverStyle32 == null) {
        break missingId;
      }

      id = R.id.cdCoverStyle33;
      CardView cdCoverStyle33 = rootView.findViewById(id);
      if (cdCoverStyle33 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clStyle31;
      ConstraintLayout clStyle31 = rootView.findViewById(id);
      if (clStyle31 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clStyle32;
      ConstraintLayout clStyle32 = rootView.findViewById(id);
      if (clStyle32 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clStyle33;
      ConstraintLayout clStyle33 = rootView.findViewById(id);
      if (clStyle33 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCoverStyle31;
      ImageView imgCoverStyle31 = rootView.findViewById(id);
      if (imgCoverStyle31 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCoverStyle32;
      ImageView imgCoverStyle32 = rootView.findViewById(id);
      if (imgCoverStyle32 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCoverStyle33;
      ImageView imgCoverStyle33 = rootView.findViewById(id);
      if (imgCoverStyle33 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv33;
      TextView tv33 = rootView.findViewById(id);
      if (tv33 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNumStyle31;
      TextView tvSetNumStyle31 = rootView.findViewById(id);
      if (tvSetNumStyle31 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNumStyle32;
      TextView tvSetNumStyle32 = rootView.findViewById(id);
      if (tvSetNumStyle32 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNumStyle33;
      TextView tvSetNumStyle33 = rootView.findViewById(id);
      if (tvSetNumStyle33 == null) {
        break missingId;
      }

      id = R.id.tvSetStyle31;
      TextView tvSetStyle31 = rootView.findViewById(id);
      if (tvSetStyle31 == null) {
        break missingId;
      }

      id = R.id.tvSetStyle32;
      TextView tvSetStyle32 = rootView.findViewById(id);
      if (tvSetStyle32 == null) {
        break missingId;
      }

      id = R.id.tvSetStyle33;
      TextView tvSetStyle33 = rootView.findViewById(id);
      if (tvSetStyle33 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new IncludeVideoCommunityEntryStyle3Binding((LinearLayout) rootView, cdCoverStyle31,
          cdCoverStyle32, cdCoverStyle33, clStyle31, clStyle32, clStyle33, imgCoverStyle31,
          imgCoverStyle32, imgCoverStyle33, tv31, tv32, tv33, tvSetNumStyle31, tvSetNumStyle32,
          tvSetNumStyle33, tvSetStyle31, tvSetStyle32, tvSetStyle33);
    }
    // This line is reached only after a break. getResourceName turns the failing numeric id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the result of CipherFacade.keyedTransform followed by that resource
    // name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
