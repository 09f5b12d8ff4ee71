/*
 * Binds the guide_set_charge_anim_for_video_community layout to three views: the ImageViews
 * imgChargeGuideFinger and ivCharge and the TextView tvCharge. inflate creates the tree and hands
 * its root to bind, which looks the three ids up in that order. All three must be found before the
 * instance is built. The first miss stops the search and raises a NullPointerException whose
 * message appends that view's resource name.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class GuideSetChargeAnimForVideoCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChargeGuideFinger;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnimForVideoCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChargeGuideFinger, @NonNull ImageView ivCharge,
      @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.imgChargeGuideFinger = imgChargeGuideFinger;
    this.ivCharge = ivCharge;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the returned view is the layout's root
    // itself rather than the parent.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.guide_set_charge_anim_for_video_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgChargeGuideFinger;
      ImageView imgChargeGuideFinger = rootView.findViewById(id);
      if (imgChargeGuideFinger == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // tvCharge's id is taken from the fully qualified R class, unlike the two image ids from the
      // imported R.
      id = com.dalritro.pipi.wallpaper.R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      return new GuideSetChargeAnimForVideoCommunityBinding((ConstraintLayout) rootView,
          imgChargeGuideFinger, ivCharge, tvCharge);
    }
    // Runs only after a break; getResourceName turns the failed id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
