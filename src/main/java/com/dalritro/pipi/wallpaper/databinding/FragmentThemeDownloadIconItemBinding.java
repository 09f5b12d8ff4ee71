/*
 * Gives typed access to the fragment_theme_download_icon_item layout: a ConstraintLayout root
 * holding a constraint Group, a RecyclerView, a select-all TextView and ImageView, and a save
 * TextView. inflate creates the tree and passes it to bind. bind finds all five children by id in
 * order and builds the binding only if every one is present. The first absent id becomes a
 * NullPointerException carrying its resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class FragmentThemeDownloadIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpAllSelect;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final ImageView tvAllSelectImage;

  @NonNull
  public final TextView tvSave;

  private FragmentThemeDownloadIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpAllSelect, @NonNull RecyclerView rcvList, @NonNull TextView tvAllSelect,
      @NonNull ImageView tvAllSelectImage, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.gpAllSelect = gpAllSelect;
    this.rcvList = rcvList;
    this.tvAllSelect = tvAllSelect;
    this.tvAllSelectImage = tvAllSelectImage;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDownloadIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDownloadIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. false keeps the inflater from attaching,
    // since addView below does that when asked.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_theme_download_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDownloadIconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // A Group is found like any other view, so a layout that lacks it fails here before the list
      // is looked up.
      id = R.id.gpAllSelect;
      Group gpAllSelect = rootView.findViewById(id);
      if (gpAllSelect == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      // tvAllSelectImage is bound as an ImageView, so the view with this id must be an ImageView
      // or a subclass of it.
      id = R.id.tvAllSelectImage;
      ImageView tvAllSelectImage = rootView.findViewById(id);
      if (tvAllSelectImage == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentThemeDownloadIconItemBinding((ConstraintLayout) rootView, gpAllSelect,
          rcvList, tvAllSelect, tvAllSelectImage, tvSave);
    }
    // If gpAllSelect and rcvList exist but tvAllSelect does not, id holds tvAllSelect's id and the
    // message ends with id/tvAllSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
