/*
 * Binds the landing home tab, a ConstraintLayout root with a background image, explanation, label
 * and "more" text views, a RecyclerView, and an included no-network layout. bind looks up the
 * plain views first, reuses the root as landingLayout, and then finds the included view. That
 * included view is wrapped in its own NoNetLayoutBinding, which the returned binding exposes. Both
 * inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutLandingHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgLandingHome;

  @NonNull
  public final TextView explainLandingHome;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ConstraintLayout landingLayout;

  @NonNull
  public final RecyclerView magicLandingRecyclerView;

  @NonNull
  public final TextView moreLandingHome;

  @NonNull
  public final NoNetLayoutBinding noNetLayout;

  private LayoutLandingHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgLandingHome, @NonNull TextView explainLandingHome,
      @NonNull TextView labelTextView, @NonNull ConstraintLayout landingLayout,
      @NonNull RecyclerView magicLandingRecyclerView, @NonNull TextView moreLandingHome,
      @NonNull NoNetLayoutBinding noNetLayout) {
    this.rootView = rootView;
    this.bgLandingHome = bgLandingHome;
    this.explainLandingHome = explainLandingHome;
    this.labelTextView = labelTextView;
    this.landingLayout = landingLayout;
    this.magicLandingRecyclerView = magicLandingRecyclerView;
    this.moreLandingHome = moreLandingHome;
    this.noNetLayout = noNetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandingHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by the flag below, so parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_landing_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingHomeTabBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be named.
    int id;
    missingId: {
      // The first three lookups use this file's R class. A null result leaves id at that child,
      // for example R.id.explainLandingHome when the background image is found but the explanation
      // is not.
      id = R.id.bgLandingHome;
      ImageView bgLandingHome = rootView.findViewById(id);
      if (bgLandingHome == null) {
        break missingId;
      }

      id = R.id.explainLandingHome;
      TextView explainLandingHome = rootView.findViewById(id);
      if (explainLandingHome == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = rootView.findViewById(id);
      if (labelTextView == null) {
        break missingId;
      }

      // landingLayout is the root itself, so id is unchanged and no lookup is done. The cast
      // throws ClassCastException for a root of another type, after the first three lookups have
      // passed.
      ConstraintLayout landingLayout = (ConstraintLayout) rootView;

      id = com.gallarex.xdzmbz.R.id.magicLandingRecyclerView;
      RecyclerView magicLandingRecyclerView = rootView.findViewById(id);
      if (magicLandingRecyclerView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.moreLandingHome;
      TextView moreLandingHome = rootView.findViewById(id);
      if (moreLandingHome == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View, because only its root is needed before
      // it is handed to its own binding.
      id = com.gallarex.xdzmbz.R.id.noNetLayout;
      View noNetLayout = rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }
      // Only break statements reach the handler below, so any exception thrown by
      // NoNetLayoutBinding.bind passes through without being turned into this missing-view error.
      NoNetLayoutBinding binding_noNetLayout = NoNetLayoutBinding.bind(noNetLayout);

      // rootView and landingLayout are the same object, and the nested binding is stored instead
      // of the raw included view.
      return new LayoutLandingHomeTabBinding((ConstraintLayout) rootView, bgLandingHome,
          explainLandingHome, labelTextView, landingLayout, magicLandingRecyclerView,
          moreLandingHome, binding_noNetLayout);
    }
    // Only a break reaches this line, so id is the first plain child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("")
        .concat(missingId));
  }
}
