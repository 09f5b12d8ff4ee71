/*
 * Binds the view_widget_quick_start_bar_42_1 layout, whose ConstraintLayout root holds four
 * QuickStartAppBar views and an ImageView. Both inflate overloads load the layout and hand its
 * root to bind. bind searches for the children one after another and builds the holder only when
 * all five exist. On the first absent child it throws a NullPointerException whose message ends
 * with that child's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar;

import unnamed.CipherFacade;

public final class ViewWidgetQuickStartBar421Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickStartAppBar appBar1;

  @NonNull
  public final QuickStartAppBar appBar2;

  @NonNull
  public final QuickStartAppBar appBar3;

  @NonNull
  public final QuickStartAppBar appBar4;

  @NonNull
  public final ImageView ivBg;

  private ViewWidgetQuickStartBar421Binding(@NonNull ConstraintLayout rootView,
      @NonNull QuickStartAppBar appBar1, @NonNull QuickStartAppBar appBar2,
      @NonNull QuickStartAppBar appBar3, @NonNull QuickStartAppBar appBar4,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.appBar1 = appBar1;
    this.appBar2 = appBar2;
    this.appBar3 = appBar3;
    this.appBar4 = appBar4;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets it build the root's layout params, and not attaching keeps the inflated
    // root as the value passed to bind.
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_42_1, parent, false);
    // The flag set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar421Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first null, leaving id on the failing entry. Example: if appBar4 is
    // missing, appBar1 through appBar3 are found, id holds R.id.appBar4, and ivBg is never
    // searched for. The exception then reports appBar4 by its resource name.
    missingId: {
      id = R.id.appBar1;
      QuickStartAppBar appBar1 = rootView.findViewById(id);
      if (appBar1 == null) {
        break missingId;
      }

      id = R.id.appBar2;
      QuickStartAppBar appBar2 = rootView.findViewById(id);
      if (appBar2 == null) {
        break missingId;
      }

      id = R.id.appBar3;
      QuickStartAppBar appBar3 = rootView.findViewById(id);
      if (appBar3 == null) {
        break missingId;
      }

      id = R.id.appBar4;
      QuickStartAppBar appBar4 = rootView.findViewById(id);
      if (appBar4 == null) {
        break missingId;
      }

      // This id comes from com.gallarex.xdzmbz.R, unlike the four bar ids, which come from the
      // imported com.dalritro.pipi.wallpaper.R.
      id = com.gallarex.xdzmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root other than a
      // ConstraintLayout throws ClassCastException.
      return new ViewWidgetQuickStartBar421Binding((ConstraintLayout) rootView, appBar1, appBar2,
          appBar3, appBar4, ivBg);
    }
    // The numeric id becomes its package:type/entry name for the message, and an id these
    // resources do not know throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.disfigurement("").concat(missingId));
  }
}
