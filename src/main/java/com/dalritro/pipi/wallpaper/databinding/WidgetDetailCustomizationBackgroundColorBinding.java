/*
 * Holds typed references to a layout with a RecyclerView and a name TextView under a
 * ConstraintLayout root. Callers inflate the layout through inflate or pass an existing tree to
 * bind. bind finds both children and constructs the binding only when both exist. When a child is
 * missing, bind throws a NullPointerException naming the absent resource, so no binding ever holds
 * a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * ViewBinding for R.layout.widget_detail_customization_background_color
 */
public final class WidgetDetailCustomizationBackgroundColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView texName;

  private WidgetDetailCustomizationBackgroundColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView texName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.texName = texName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached, so its layout attributes produce no
    // layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, which bind needs. It
    // would return the parent if true were passed.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_background_color, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundColorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the missing view's id. Because recyclerView
    // is checked first, it is the one reported if both are absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is read through a fully qualified R class, independent of the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.texName;
      TextView texName = rootView.findViewById(id);
      if (texName == null) {
        break missingId;
      }

      // This succeeds only for a ConstraintLayout root and throws ClassCastException otherwise.
      return new WidgetDetailCustomizationBackgroundColorBinding((ConstraintLayout) rootView,
          recyclerView, texName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is keyedTransform's result on an empty argument, followed by the resource
    // name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
