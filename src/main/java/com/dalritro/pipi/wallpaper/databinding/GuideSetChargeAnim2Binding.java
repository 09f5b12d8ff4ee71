/*
 * Binds the guide_set_charge_anim2 layout, which nests two ConstraintLayouts (clBg and clCharge),
 * two ImageViews and two TextViews under the root. inflate builds the tree and calls bind. bind
 * runs six findViewById lookups in the order the fields are declared and builds the instance only
 * after all six succeed. A failed lookup breaks out of the labeled block with id still set, and
 * the code after it reports that id by resource name in a NullPointerException.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class GuideSetChargeAnim2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnim2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clCharge, @NonNull ImageView img1,
      @NonNull ImageView ivCharge, @NonNull TextView tv1, @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clCharge = clCharge;
    this.img1 = img1;
    this.ivCharge = ivCharge;
    this.tv1 = tv1;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_set_charge_anim2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Every lookup searches the whole tree under rootView, so the later views are found whether or
    // not they sit inside clBg.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      // clCharge, ivCharge and tv1 use ids from a different R class than clBg, img1 and tvCharge;
      // each constant must match the id the layout gives its view.
      id = com.gallarex.xdzmbz.R.id.clCharge;
      ConstraintLayout clCharge = rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, matching getRoot's return type.
      return new GuideSetChargeAnim2Binding((ConstraintLayout) rootView, clBg, clCharge, img1,
          ivCharge, tv1, tvCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
