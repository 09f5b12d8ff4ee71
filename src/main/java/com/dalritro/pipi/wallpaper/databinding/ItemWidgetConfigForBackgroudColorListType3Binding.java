/*
 * Binds a ConstraintLayout row holding an ImageView, previewImage, and a TextView, colorText.
 * inflate loads the layout detached, adds it to a parent when asked, and hands it to bind. bind
 * resolves imgPreView and then tvColor. It builds the binding when both are present, and otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class ItemWidgetConfigForBackgroudColorListType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView colorText;

  private ItemWidgetConfigForBackgroudColorListType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage, @NonNull TextView colorText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the row root. The parent is only touched when
    // attachToParent is true, and then it must not be null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding bind(@NonNull View rootView) {
    // missing resource IDs will throw NPE when bind is called
    int id;
    // The checks run in order, imgPreView then tvColor. For example, a layout lacking only tvColor
    // gets past the first check and breaks with id set to R.id.tvColor.
    missingId: {
      ImageView previewImage = rootView.findViewById(R.id.imgPreView);
      if (previewImage == null) {
        id = R.id.imgPreView;
        break missingId;
      }

      // Field names differ from the resource ids: previewImage maps to imgPreView and colorText
      // maps to tvColor.
      TextView colorText = rootView.findViewById(R.id.tvColor);
      if (colorText == null) {
        id = R.id.tvColor;
        break missingId;
      }

      return new ItemWidgetConfigForBackgroudColorListType3Binding((ConstraintLayout) rootView,
          previewImage, colorText);
    }
    // The message is the CipherFacade.keyedTransform result followed by the resource name of the
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
