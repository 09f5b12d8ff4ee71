/*
 * Holds typed references to the views of the author profile layout: two images, a name label, a
 * VIP logo image, a divider view, a tab strip and a pager. Callers get an instance from inflate,
 * which builds the layout and then hands it to bind, or from bind on a root that is already
 * inflated. bind looks up each view by id in a fixed order and stops at the first one it cannot
 * find. A returned binding therefore has every field non-null, and the final fields never change
 * after construction.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityAuthorUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView authorClose;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView authorVipLogo;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tbMine;

  @NonNull
  public final ViewPager2 vpMine;

  private ActivityAuthorUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorAvatar, @NonNull ImageView authorClose,
      @NonNull TextView authorName, @NonNull ImageView authorVipLogo, @NonNull View line,
      @NonNull TabLayout tbMine, @NonNull ViewPager2 vpMine) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorClose = authorClose;
    this.authorName = authorName;
    this.authorVipLogo = authorVipLogo;
    this.line = line;
    this.tbMine = tbMine;
    this.vpMine = vpMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, but still passes parent so the inflater can build the root's
    // layout params from it. Attaching happens separately below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_author_user_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before it searches. A break out of this labeled block therefore
    // leaves id holding the view that was missing, and control falls through to the throw.
    missingId: {
      id = R.id.authorAvatar;
      // The cast needs the view under this id to be an ImageView. A view of another class throws
      // ClassCastException here instead of being reported as missing.
      ImageView authorAvatar = (ImageView) rootView.findViewById(id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorClose;
      ImageView authorClose = (ImageView) rootView.findViewById(id);
      if (authorClose == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = (TextView) rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.authorVipLogo;
      ImageView authorVipLogo = (ImageView) rootView.findViewById(id);
      if (authorVipLogo == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tbMine;
      TabLayout tbMine = (TabLayout) rootView.findViewById(id);
      if (tbMine == null) {
        break missingId;
      }

      id = R.id.vpMine;
      ViewPager2 vpMine = (ViewPager2) rootView.findViewById(id);
      if (vpMine == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child has been found.
      return new ActivityAuthorUserInfoBinding((ConstraintLayout) rootView, authorAvatar,
          authorClose, authorName, authorVipLogo, line, tbMine, vpMine);
    }
    // id holds the first view that could not be found
    String missingId = CipherFacade.keyedTransform("");
    // The message is the CipherFacade result followed by the resource name of the missing id,
    // which resources report in package:type/entry form.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
