/*
 * Binds a layout rooted in a ConstraintLayout to fourteen child views in two parallel sets, one
 * with suffix 21 and one with suffix 22. Each set has a card, a constraint layout, an image and
 * five text views. The inflate overloads build the tree and pass the root to bind. bind finds
 * every child by id in declaration order and throws a NullPointerException naming the first one
 * missing, so the binding exists only when both sets are complete.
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

public final class IncludeVideoCommunityEntryStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in 21/22 pairs of the same type; code that fills one style usually has a matching
   * field for the other.
   */
  @NonNull
  public final CardView cdCoverStyle21;

  @NonNull
  public final CardView cdCoverStyle22;

  @NonNull
  public final ConstraintLayout clStyle21;

  @NonNull
  public final ConstraintLayout clStyle22;

  @NonNull
  public final ImageView imgCoverStyle21;

  @NonNull
  public final ImageView imgCoverStyle22;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvSetNumStyle21;

  @NonNull
  public final TextView tvSetNumStyle22;

  @NonNull
  public final TextView tvSetStyle21;

  @NonNull
  public final TextView tvSetStyle22;

  @NonNull
  public final TextView tvTitleStyle21;

  @NonNull
  public final TextView tvTitleStyle22;

  /**
   * The constructor is private, so only bind creates instances, after confirming that all fourteen
   * views are non-null.
   */
  private IncludeVideoCommunityEntryStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdCoverStyle21, @NonNull CardView cdCoverStyle22,
      @NonNull ConstraintLayout clStyle21, @NonNull ConstraintLayout clStyle22,
      @NonNull ImageView imgCoverStyle21, @NonNull ImageView imgCoverStyle22, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tvSetNumStyle21, @NonNull TextView tvSetNumStyle22,
      @NonNull TextView tvSetStyle21, @NonNull TextView tvSetStyle22,
      @NonNull TextView tvTitleStyle21, @NonNull TextView tvTitleStyle22) {
    this.rootView = rootView;
    this.cdCoverStyle21 = cdCoverStyle21;
    this.cdCoverStyle22 = cdCoverStyle22;
    this.clStyle21 = clStyle21;
    this.clStyle22 = clStyle22;
    this.imgCoverStyle21 = imgCoverStyle21;
    this.imgCoverStyle22 = imgCoverStyle22;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvSetNumStyle21 = tvSetNumStyle21;
    this.tvSetNumStyle22 = tvSetNumStyle22;
    this.tvSetStyle21 = tvSetStyle21;
    this.tvSetStyle22 = tvSetStyle22;
    this.tvTitleStyle21 = tvTitleStyle21;
    this.tvTitleStyle22 = tvTitleStyle22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false inflates a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then attached once through addView when requested; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_2, parent, false);
    // The parent is used without a null check, so callers passing true must supply it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The two card ids and the tvSetStyle ids are read from the imported R class, and every
      // other child id from the fully qualified one.
      id = R.id.cdCoverStyle21;
      CardView cdCoverStyle21 = rootView.findViewById(id);
      if (cdCoverStyle21 == null) {
        break missingId;
      }

      id = R.id.cdCoverStyle22;
      CardView cdCoverStyle22 = rootView.findViewById(id);
      if (cdCoverStyle22 == null) {
        break missingId;
      }

      // The nested ConstraintLayouts are looked up as children; they are separate from the root,
      // which is cast instead of searched.
      id = com.gallarex.xdzmbz.R.id.clStyle21;
      ConstraintLayout clStyle21 = rootView.findViewById(id);
      if (clStyle21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clStyle22;
      ConstraintLayout clStyle22 = rootView.findViewById(id);
      if (clStyle22 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCoverStyle21;
      ImageView imgCoverStyle21 = rootView.findViewById(id);
      if (imgCoverStyle21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCoverStyle22;
      ImageView imgCoverStyle22 = rootView.findViewById(id);
      if (imgCoverStyle22 == null) {
        break missingId;
      }

      // The search stops at the first null, so if tv21 and tvTitleStyle22 are both absent, only
      // tv21 is reported.
      id = com.gallarex.xdzmbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNumStyle21;
      TextView tvSetNumStyle21 = rootView.findViewById(id);
      if (tvSetNumStyle21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSetNumStyle22;
      TextView tvSetNumStyle22 = rootView.findViewById(id);
      if (tvSetNumStyle22 == null) {
        break missingId;
      }

      // The tvSetStyle pair uses the imported R class again, like the two card ids above.
      id = R.id.tvSetStyle21;
      TextView tvSetStyle21 = rootView.findViewById(id);
      if (tvSetStyle21 == null) {
        break missingId;
      }

      id = R.id.tvSetStyle22;
      TextView tvSetStyle22 = rootView.findViewById(id);
      if (tvSetStyle22 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitleStyle21;
      TextView tvTitleStyle21 = rootView.findViewById(id);
      if (tvTitleStyle21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitleStyle22;
      TextView tvTitleStyle22 = rootView.findViewById(id);
      if (tvTitleStyle22 == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child is found.
      return new IncludeVideoCommunityEntryStyle2Binding((ConstraintLayout) rootView,
          cdCoverStyle21, cdCoverStyle22, clStyle21, clStyle22, imgCoverStyle21, imgCoverStyle22,
          tv21, tv22, tvSetNumStyle21, tvSetNumStyle22, tvSetStyle21, tvSetStyle22, tvTitleStyle21,
          tvTitleStyle22);
    }
    // Only a break reaches this line, with id set to the failed lookup, and that id's resource
    // name is appended to keyedTransform("") for the message.
    String missingId = CipherFacade.keyedTransform("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
