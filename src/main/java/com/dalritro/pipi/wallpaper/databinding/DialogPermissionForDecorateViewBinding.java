/*
 * Gives typed access to the permission dialog layout: the root ConstraintLayout and fourteen
 * required children, namely two nested ConstraintLayouts, three image views and nine text views,
 * all in final public fields. The inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere. bind resolves every child once and throws before construction if any is
 * absent, so a built binding has no null fields.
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

public final class DialogPermissionForDecorateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccessible;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAccessible;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvFloat;

  /**
   * Private; bind calls it only after all fourteen lookups succeeded, passing the views in the
   * same order as the fields.
   */
  private DialogPermissionForDecorateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccessible, @NonNull ConstraintLayout clFloat,
      @NonNull ImageView close, @NonNull ImageView img21, @NonNull ImageView img31,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvAccessible, @NonNull TextView tvCourse, @NonNull TextView tvFloat) {
    this.rootView = rootView;
    this.clAccessible = clAccessible;
    this.clFloat = clFloat;
    this.close = close;
    this.img21 = img21;
    this.img31 = img31;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvCourse = tvCourse;
    this.tvFloat = tvFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so the root has no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from the R class named in full, while most child ids below come from
    // the imported one. Inflation is always detached; attaching happens through addView, so a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_permission_for_decorate_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Children are looked up in field order, and the first miss breaks out with id naming it; if
    // close and tvFloat are both missing, only close is reported, as the later lookups never run.
    missingId: {
      id = R.id.clAccessible;
      // Each generic findViewById result is cast to the declared type, so a view of the wrong
      // class throws ClassCastException rather than breaking out.
      ConstraintLayout clAccessible = rootView.findViewById(id);
      if (clAccessible == null) {
        break missingId;
      }

      id = R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img31;
      ImageView img31 = rootView.findViewById(id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from the R class named in full; the lookup succeeds
      // only if that integer is the id the inflated layout gave the view.
      id = com.dalritro.pipi.wallpaper.R.id.tv12;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tvAccessible;
      TextView tvAccessible = rootView.findViewById(id);
      if (tvAccessible == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new DialogPermissionForDecorateViewBinding((ConstraintLayout) rootView, clAccessible,
          clFloat, close, img21, img31, tv11, tv12, tv21, tv22, tv31, tv32, tvAccessible, tvCourse,
          tvFloat);
    }
    // Reached only through a break; the message ends with the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
