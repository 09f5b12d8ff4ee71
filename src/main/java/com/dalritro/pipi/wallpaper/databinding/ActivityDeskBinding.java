/*
 * Binds the activity_desk layout: a ConstraintLayout root with a top RelativeLayout, a
 * LinearLayout, a DeskWebView and a title TextView. inflate inflates the layout detached and
 * delegates to bind. bind finds the four views by id in order and builds the binding only if all
 * exist; otherwise it throws a NullPointerException whose message ends with the missing view's
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView;

import unnamed.CipherFacade;

public final class ActivityDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actTop;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final DeskWebView mWebView;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeskBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout actTop,
      @NonNull LinearLayout llBackTitle, @NonNull DeskWebView mWebView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actTop = actTop;
    this.llBackTitle = llBackTitle;
    this.mWebView = mWebView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeskBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null breaks out with id still naming it; e.g. a layout without
    // llBackTitle fails at the second step and reports llBackTitle's name.
    missingId: {
      id = R.id.act_top;
      RelativeLayout actTop = rootView.findViewById(id);
      if (actTop == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llBackTitle;
      LinearLayout llBackTitle = rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.mWebView;
      // The assignment casts the found view to DeskWebView, so a view with this id of another type
      // throws ClassCastException.
      DeskWebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded here. The root cast requires the layout's top view to be a
      // ConstraintLayout, matching getRoot's return type.
      return new ActivityDeskBinding((ConstraintLayout) rootView, actTop, llBackTitle, mWebView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
