/*
 * Gives typed access to the activity_widget_detail layout: a widget image, a title container with
 * a back row, a title label, a divider, five text fields and a set-widget label. inflate creates
 * the tree and calls bind. bind checks eleven ids in a fixed sequence and builds the binding only
 * when all of them resolve. Otherwise it throws a NullPointerException naming the first missing
 * resource. The binding keeps these references in public final fields, and getRoot returns the
 * ConstraintLayout that was bound, which callers attach or pass to setContentView.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ActivityWidgetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWidget;

  @NonNull
  public final RelativeLayout includeTitle;

  @NonNull
  public final LinearLayout llBackTitle;

  /**
   * Held as a plain View, so the layout may use any view type here without breaking bind.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvSetWidget;

  @NonNull
  public final TextView tvTitle;

  private ActivityWidgetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWidget, @NonNull RelativeLayout includeTitle,
      @NonNull LinearLayout llBackTitle, @NonNull View titleLine, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvSetWidget, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgWidget = imgWidget;
    this.includeTitle = includeTitle;
    this.llBackTitle = llBackTitle;
    this.titleLine = titleLine;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvSetWidget = tvSetWidget;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added to parent only on request. This keeps
    // root as the layout's own root. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDetailBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a break leaves the block the variable names
    // the view that was not found. For example, with imgWidget through tv3 present and tv4 absent,
    // the exception reports tv4's resource name.
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = R.id.imgWidget;
      ImageView imgWidget = (ImageView) rootView.findViewById(id);
      if (imgWidget == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.include_title;
      RelativeLayout includeTitle = (RelativeLayout) rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout llBackTitle = (LinearLayout) rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.titleLine;
      // Unlike the other lookups there is no cast, matching the View type of titleLine.
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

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

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvSetWidget;
      TextView tvSetWidget = (TextView) rootView.findViewById(id);
      if (tvSetWidget == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives the same order in which the views were looked up. The cast needs
      // the root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityWidgetDetailBinding((ConstraintLayout) rootView, imgWidget, includeTitle,
          llBackTitle, titleLine, tv1, tv2, tv3, tv4, tv5, tvSetWidget, tvTitle);
    }
    // Runs only after a break. The stored id is resolved to its resource name and appended to a
    // prefix from CipherFacade.keyedTransform to build the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = CipherFacade.keyedTransform("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
