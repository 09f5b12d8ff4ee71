/*
 * Binds a ConstraintLayout row with two ImageViews, colorImageView and colorSelectLabel. inflate
 * loads the layout without attaching it, can add it to a parent, and then delegates to bind. bind
 * looks up each child in turn and stops at the first one missing. It then throws a
 * NullPointerException naming that id's resource, and it builds the binding only when both
 * children are found.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemWidgetConfigForBackgroudColorListType0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final ImageView colorSelectLabel;

  private ItemWidgetConfigForBackgroudColorListType0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull ImageView colorSelectLabel) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectLabel = colorSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType0Binding bind(@NonNull View rootView) {
    // missing resource IDs will throw NPE when bind is called
    int id;
    // Each failed lookup records its id and breaks here. For example, if colorImageView is found
    // but colorSelectlabel is not, id holds R.id.colorSelectlabel and the message ends with that
    // name.
    missingId: {
      // findViewById searches the root and its descendants, so a child nested deeper in the layout
      // is still found.
      ImageView colorImageView = rootView.findViewById(R.id.colorImageView);
      if (colorImageView == null) {
        id = R.id.colorImageView;
        break missingId;
      }

      // The field is colorSelectLabel, but the resource id is spelled colorSelectlabel. The lookup
      // uses the id as written.
      ImageView colorSelectLabel = rootView.findViewById(R.id.colorSelectlabel);
      if (colorSelectLabel == null) {
        id = R.id.colorSelectlabel;
        break missingId;
      }

      return new ItemWidgetConfigForBackgroudColorListType0Binding((ConstraintLayout) rootView,
          colorImageView, colorSelectLabel);
    }
    // This is reached only through a break, so id has always been assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
