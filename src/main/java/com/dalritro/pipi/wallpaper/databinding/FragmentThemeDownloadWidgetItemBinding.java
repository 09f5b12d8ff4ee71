/*
 * Gives typed access to the fragment_theme_download_widget_item layout: a ConstraintLayout root
 * holding a save TextView and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentThemeDownloadWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RecyclerView widgetRecycler;

  private FragmentThemeDownloadWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saveText, @NonNull RecyclerView widgetRecycler) {
    this.rootView = rootView;
    this.saveText = saveText;
    this.widgetRecycler = widgetRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, so a null
    // parent is accepted when attachToParent is false.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_theme_download_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The field name differs from the id: saveText is looked up by tvSave, so an error for this
      // view names tvSave.
      id = R.id.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      // Likewise, widgetRecycler is found through widgetDownloadRecyclerView. Renaming the layout
      // id means changing this line, not the field.
      id = R.id.widgetDownloadRecyclerView;
      RecyclerView widgetRecycler = rootView.findViewById(id);
      if (widgetRecycler == null) {
        break missingId;
      }

      return new FragmentThemeDownloadWidgetItemBinding((ConstraintLayout) rootView, saveText,
          widgetRecycler);
    }
    // getResourceName turns the stored id into its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
