/*
 * Holds references into a layout rooted in a ConstraintLayout: an ImageView, a TextureView and two
 * RecyclerViews. inflate builds the tree from the layout resource, optionally adds it to a parent,
 * then hands the root to bind. bind resolves each child by id in declaration order and creates the
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class IncludeThemeDetailPreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStatic;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final RecyclerView rcvIndex;

  @NonNull
  public final RecyclerView rcvThemeDetailHeaderImgList;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null.
   */
  private IncludeThemeDetailPreviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStatic, @NonNull TextureView playerView, @NonNull RecyclerView rcvIndex,
      @NonNull RecyclerView rcvThemeDetailHeaderImgList) {
    this.rootView = rootView;
    this.imgStatic = imgStatic;
    this.playerView = playerView;
    this.rcvIndex = rcvIndex;
    this.rcvThemeDetailHeaderImgList = rcvThemeDetailHeaderImgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the fully qualified R class, while bind takes child ids from the
    // imported one.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.include_theme_detail_preview_header, parent, false);
    // addView is called on parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checks run imgStatic, playerView, rcvIndex, rcvThemeDetailHeaderImgList, and the first
      // null one stops the search.
      id = R.id.imgStatic;
      ImageView imgStatic = rootView.findViewById(id);
      if (imgStatic == null) {
        break missingId;
      }

      id = R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rcvIndex;
      RecyclerView rcvIndex = rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      id = R.id.rcvThemeDetailHeaderImgList;
      RecyclerView rcvThemeDetailHeaderImgList = rootView.findViewById(id);
      if (rcvThemeDetailHeaderImgList == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type throws ClassCastException after
      // the lookups succeed.
      return new IncludeThemeDetailPreviewHeaderBinding((ConstraintLayout) rootView, imgStatic,
          playerView, rcvIndex, rcvThemeDetailHeaderImgList);
    }
    // id is left at the failed lookup, and its resource name is concatenated onto
    // keyedTransform("") for the exception message.
    String missingId = CipherFacade.keyedTransform("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
