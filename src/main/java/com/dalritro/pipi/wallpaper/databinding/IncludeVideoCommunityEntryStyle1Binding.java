/*
 * Binds a layout rooted in a ConstraintLayout to a CardView, an ImageView and three TextViews. The
 * inflate overloads build the tree, attach it to the parent only on request, and call bind. bind
 * finds the five children in order and throws a NullPointerException with the first missing id's
 * resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class IncludeVideoCommunityEntryStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCover;

  @NonNull
  public final ImageView imgCoverStyle11;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvSetNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and reached only from bind, which guarantees that every argument is
   * non-null.
   */
  private IncludeVideoCommunityEntryStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdCover, @NonNull ImageView imgCoverStyle11, @NonNull TextView tv11,
      @NonNull TextView tvSetNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.imgCoverStyle11 = imgCoverStyle11;
    this.tv11 = tv11;
    this.tvSetNum = tvSetNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the explicit addView below is the only attachment; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // cdCover's id and the layout id come from the imported R class, while the other four ids
      // use the fully qualified one.
      id = R.id.cdCover;
      CardView cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      // Each failed check breaks out with id still set, so the message reports this view when it
      // is the first absent one.
      id = com.gallarex.xdzmbz.R.id.imgCoverStyle11;
      ImageView imgCoverStyle11 = rootView.findViewById(id);
      if (imgCoverStyle11 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNum;
      TextView tvSetNum = rootView.findViewById(id);
      if (tvSetNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      return new IncludeVideoCommunityEntryStyle1Binding((ConstraintLayout) rootView, cdCover,
          imgCoverStyle11, tv11, tvSetNum, tvTitle);
    }
    // id holds the failed lookup's value, and getResourceName maps it to the name appended to
    // keyedTransform("").
    String missingId = CipherFacade.keyedTransform("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
