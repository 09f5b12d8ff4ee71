/*
 * Gives typed access to the six TextViews of the layout_timer_count_style_1 layout, which holds
 * tv21 on top of the fields in the plain timer layout. inflate builds the tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind checks tv1, tv2, tv21, tvHour,
 * tvMinute and tvSecond in turn and throws for the first one absent. Otherwise it returns an
 * instance holding the ConstraintLayout root and all six views in final fields.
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

public final class LayoutTimerCountStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private; bind is the only caller and passes views that were all found.
   */
  private LayoutTimerCountStyle1Binding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootLayout = rootLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTimerCountStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps only the layout params it declares and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerCountStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, which bind needs; a non-null
    // parent still provides layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_timer_count_style_1, parent,
        false);
    if (attachToParent) {
      // Adds the view only after inflation, so the variable still points at the layout root rather
      // than at the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerCountStyle1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Six lookups run in order; for example, if only tv21 is absent, the first two succeed and the
    // block exits holding tv21's id.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // tv21 is the view this layout has beyond the plain timer layout, so a tree inflated from
      // that other layout fails here.
      id = R.id.tv21;
      TextView tv21 = (TextView) rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = (TextView) rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = (TextView) rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // Built only after every lookup returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutTimerCountStyle1Binding((ConstraintLayout) rootView, tv1, tv2, tv21, tvHour,
          tvMinute, tvSecond);
    }
    // The id left from the failed lookup is turned into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose text is keyedTransform's result joined to that name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
