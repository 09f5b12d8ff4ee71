/*
 * Binds the area widget detail layout's arrow image and two name labels to fields. inflate adds
 * the views into a given parent and then lets bind find them under that parent. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class WidgetDetailCustomAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  private WidgetDetailCustomAreaBinding(@NonNull View rootView, @NonNull ImageView rightArrow,
      @NonNull TextView tvName, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that returned null.
    missingId: {
      id = R.id.rightArrow;
      ImageView rightArrow = (ImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      // The tvName field is filled from the view whose id is texName, while tvName2 uses the id
      // tvName from the other R class.
      id = R.id.texName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName2 = (TextView) rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      return new WidgetDetailCustomAreaBinding(rootView, rightArrow, tvName, tvName2);
    }
    // The message is CipherFacade.keyedTransform's result joined to the resource name of the
    // failing id.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }
    // Passing parent as root attaches the views to it at once, which is why bind searches parent
    // rather than a new root.
    inflater.inflate(R.layout.widget_detail_custom_area, parent);
    return bind(parent);
  }
}
