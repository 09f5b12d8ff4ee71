/*
 * Gives typed access to ten children of the fragment_super_widget layout: a title container, an
 * icon, guide text, a SmartRefreshLayout, a widget RecyclerView, a widget container, and
 * no-network views made of a container, an image and two texts. inflate builds the tree, using the
 * given parent only for layout params, and hands it to bind, which also serves views inflated
 * elsewhere. bind looks the children up one by one and constructs the binding only when every
 * lookup succeeds. The first missing id is turned into a NullPointerException carrying its
 * resource name.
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

import com.gallarex.xdzmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.CipherFacade;

public final class FragmentSuperWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final ConstraintLayout myWidgetView;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final SmartRefreshLayout srlWidget;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private FragmentSuperWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView icon, @NonNull ImageView imgNoNet, @NonNull ConstraintLayout myWidgetView,
      @NonNull RecyclerView rvWidget, @NonNull SmartRefreshLayout srlWidget,
      @NonNull TextView tvGuide, @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.clTitle = clTitle;
    this.icon = icon;
    this.imgNoNet = imgNoNet;
    this.myWidgetView = myWidgetView;
    this.rvWidget = rvWidget;
    this.srlWidget = srlWidget;
    this.tvGuide = tvGuide;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root carries no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_super_widget, parent, false);
    // The root is added here rather than by the inflater; attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go in the constructor's parameter order, and a later view is searched for only
      // after every earlier one exists.
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.myWidgetView;
      ConstraintLayout myWidgetView = rootView.findViewById(id);
      if (myWidgetView == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = rootView.findViewById(id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.srlWidget;
      SmartRefreshLayout srlWidget = rootView.findViewById(id);
      if (srlWidget == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      // Last lookup. If only tvNoNet2 is missing, id still holds its value when the block is left,
      // so the message names tvNoNet2.
      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. The children may sit at any
      // depth, since findViewById searches the whole subtree.
      return new FragmentSuperWidgetBinding((ConstraintLayout) rootView, clNoNetRoot, clTitle, icon,
          imgNoNet, myWidgetView, rvWidget, srlWidget, tvGuide, tvNoNet1, tvNoNet2);
    }
    // getResourceName expands the numeric id into package:id/entry form, giving a readable name
    // for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
