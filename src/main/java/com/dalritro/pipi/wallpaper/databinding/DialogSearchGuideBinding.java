/*
 * Binds the dialog_search_guide layout, exposing an image, a close image, a text view and a
 * go-search text view over a ConstraintLayout root. inflate inflates the layout, attaches it to a
 * parent if asked, and hands it to bind. bind looks up the four children in field order and builds
 * the binding only when every one is found. Otherwise it throws NullPointerException naming the
 * missing resource. The img1 id and the layout come from com.dalritro.pipi.wallpaper.R, while the
 * other three ids are taken from com.gallarex.xdzmbz.R.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogSearchGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvGoSearch;

  private DialogSearchGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgClose, @NonNull TextView tv1, @NonNull TextView tvGoSearch) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tvGoSearch = tvGoSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id here comes from the imported com.dalritro.pipi.wallpaper.R. Attaching is left
    // to the explicit addView below so that the root is returned.
    View root = inflater.inflate(R.layout.dialog_search_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Search order is img1, imgClose, tv1, tvGoSearch. If img1 is missing, the other three are
    // never looked up and img1 is reported.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      // Ids from this lookup onward are written with com.gallarex.xdzmbz.R in full, since the
      // imported R is a different class.
      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvGoSearch;
      TextView tvGoSearch = rootView.findViewById(id);
      if (tvGoSearch == null) {
        break missingId;
      }

      // Every child is present; the root must be a ConstraintLayout for this cast to succeed.
      return new DialogSearchGuideBinding((ConstraintLayout) rootView, img1, imgClose, tv1,
          tvGoSearch);
    }
    // Reached only by a break. id names the first view that was not found, and its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
