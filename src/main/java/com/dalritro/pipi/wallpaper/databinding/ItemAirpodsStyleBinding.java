/*
 * Binds item_airpods_style, a CardView-rooted item with a SelectedImageView cover and a text view
 * named tvUsed. inflate creates the card and calls bind, which resolves both ids in order. The
 * first id with no view causes a NullPointerException naming it, and the root must be a CardView
 * for the final cast.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView;

import unnamed.CipherFacade;

public final class ItemAirpodsStyleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * findViewById is typed by this assignment, so a view with this id that is not a
   * SelectedImageView throws a ClassCastException in bind.
   */
  @NonNull
  public final SelectedImageView ivCover;

  @NonNull
  public final TextView tvUsed;

  private ItemAirpodsStyleBinding(@NonNull CardView rootView, @NonNull SelectedImageView ivCover,
      @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirpodsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirpodsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards gives the card layout
    // params from the parent while leaving attachment to the caller.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_airpods_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirpodsStyleBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivCover;
      SelectedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView.
      return new ItemAirpodsStyleBinding((CardView) rootView, ivCover, tvUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
