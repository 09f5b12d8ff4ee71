/*
 * Binds the views of the fragment_widget layout: a status-bar include, nine numbered LinearLayouts
 * plus llCourse, a title RelativeLayout and four text views. inflate inflates the layout detached,
 * adds it to the parent on request, and calls bind. bind finds each view by id in a fixed order,
 * wraps the include in its own binding, and builds an instance only when all sixteen lookups
 * succeed. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The ids come from two different R classes, so each lookup and the id it records must
 * use the same one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class FragmentWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included status-bar layout rather than the include's root view; the included
   * views are reached through this object.
   */
  @NonNull
  public final IncludeLayoutStatusBarBinding includeStatusBar;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private FragmentWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLayoutStatusBarBinding includeStatusBar, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout llCourse,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.includeStatusBar = includeStatusBar;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llCourse = llCourse;
    this.rlTitle = rlTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added only once, by the branch below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed. For
    // example, if ll3 is absent, id holds ll3's id and the message ends with its resource name,
    // even though ll1 and ll2 were found.
    missingId: {
      id = R.id.includeStatusBar;
      View includeStatusBar = rootView.findViewById(R.id.includeStatusBar);
      if (includeStatusBar == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found, before the remaining lookups run, so
      // anything thrown by that nested bind comes before ll1 is checked.
      IncludeLayoutStatusBarBinding binding_includeStatusBar = IncludeLayoutStatusBarBinding.bind(includeStatusBar);

      // From here most ids come from the second R class; rlTitle below goes back to the imported
      // one.
      id = com.gallarex.xdzmbz.R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll1);
      if (ll1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll2);
      if (ll2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll3);
      if (ll3 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll4);
      if (ll4 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll5;
      LinearLayout ll5 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll5);
      if (ll5 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll6;
      LinearLayout ll6 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll6);
      if (ll6 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll7;
      LinearLayout ll7 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll7);
      if (ll7 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll8;
      LinearLayout ll8 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll8);
      if (ll8 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ll9;
      LinearLayout ll9 = rootView.findViewById(com.gallarex.xdzmbz.R.id.ll9);
      if (ll9 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llCourse;
      LinearLayout llCourse = rootView.findViewById(com.gallarex.xdzmbz.R.id.llCourse);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
      if (rlTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv4;
      TextView tv4 = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentWidgetBinding((RelativeLayout) rootView, binding_includeStatusBar, ll1,
          ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, llCourse, rlTitle, tv1, tv2, tv3, tv4);
    }
    // getResourceName turns the recorded id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
