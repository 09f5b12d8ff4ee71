/*
 * Binds the ad view layout: a ConstraintLayout root with a VIP entry area and a progress text. The
 * root is exposed a second time as container. bind resolves the two real child ids in order, then
 * builds the binding, and inflate inflates the layout and delegates to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout adVipEntry;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView progressText;

  private LayoutAdViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout adVipEntry, @NonNull ConstraintLayout container,
      @NonNull TextView progressText) {
    this.rootLayout = rootLayout;
    this.adVipEntry = adVipEntry;
    this.container = container;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root itself. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only adVipEntry and tvProgress are looked up, so they are the only ids this block can
      // report as missing. The container step needs no check because it is the root itself.
      id = R.id.adVipEntry;
      ConstraintLayout adVipEntry = rootView.findViewById(R.id.adVipEntry);
      if (adVipEntry == null) {
        break missingId;
      }

      // The root layout is also exposed as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvProgress;
      TextView progressText = rootView.findViewById(R.id.tvProgress);
      if (progressText == null) {
        break missingId;
      }

      // rootLayout and container hold the same rootView, so getRoot() == container. If the root is
      // not a ConstraintLayout, the ClassCastException is raised earlier, at the container cast,
      // once adVipEntry was found.
      return new LayoutAdViewBinding((ConstraintLayout) rootView, adVipEntry, container,
          progressText);
    }
    // id still holds whichever of the two looked-up ids failed, so its resource name identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
