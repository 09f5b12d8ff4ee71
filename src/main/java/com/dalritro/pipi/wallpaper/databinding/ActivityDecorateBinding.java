/*
 * Binds the activity_decorate layout: a ConstraintLayout root with a title ConstraintLayout, two
 * ImageViews, a RecyclerView and a SmartRefreshLayout. inflate creates the tree and delegates to
 * bind. bind finds each view by id and only then calls the private constructor, so all fields are
 * set and non-null. The root is exposed twice, through getRoot and the public rootView2 field, and
 * both refer to the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityDecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHomeListTop;

  @NonNull
  public final RecyclerView listHomeTab;

  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final SmartRefreshLayout srlHomeTab;

  private ActivityDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose,
      @NonNull ImageView imgHomeListTop, @NonNull RecyclerView listHomeTab,
      @NonNull ConstraintLayout rootView2, @NonNull SmartRefreshLayout srlHomeTab) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.imgHomeListTop = imgHomeListTop;
    this.listHomeTab = listHomeTab;
    this.rootView2 = rootView2;
    this.srlHomeTab = srlHomeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only informing layout params. It is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the code below, with id naming the view that was
    // missing; e.g. a layout lacking imgClose stops at the second lookup.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgHomeListTop;
      ImageView imgHomeListTop = rootView.findViewById(id);
      if (imgHomeListTop == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.listHomeTab;
      RecyclerView listHomeTab = rootView.findViewById(id);
      if (listHomeTab == null) {
        break missingId;
      }

      // rootView2 is the root itself rather than a descendant, so it needs no lookup and can never
      // take the missing-id path. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = com.gallarex.xdzmbz.R.id.srlHomeTab;
      SmartRefreshLayout srlHomeTab = rootView.findViewById(id);
      if (srlHomeTab == null) {
        break missingId;
      }

      return new ActivityDecorateBinding((ConstraintLayout) rootView, clTitle, imgClose,
          imgHomeListTop, listHomeTab, rootView2, srlHomeTab);
    }
    // The resource name of the first missing id is appended to the exception message, so the error
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
