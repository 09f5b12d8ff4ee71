/*
 * Binds the item_multiclass_adapter_list layout, exposing seven children of the ConstraintLayout
 * root. These are a CardView, an inner ConstraintLayout clAdd, three ImageViews, a TextureView
 * playerView and a TextView tvAdd. Both inflate overloads pass the root to bind. bind searches for
 * the children one at a time in a fixed order and stops at the first one it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemMulticlassAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout separate from rootView, found by id inside it.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  /**
   * A TextureView rather than a SurfaceView, so it is placed and drawn as an ordinary view in the
   * hierarchy.
   */
  @NonNull
  public final TextureView playerView;

  @NonNull
  public final TextView tvAdd;

  private ItemMulticlassAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAdd, @NonNull ImageView imgAdd,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull TextureView playerView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAdd = clAdd;
    this.imgAdd = imgAdd;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.playerView = playerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root; when attachToParent is
    // true, addView attaches it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_multiclass_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order is cardView, clAdd, imgAdd, imgClose, imgCover, playerView, tvAdd. For
    // example, if cardView and clAdd are found but imgAdd is not, id holds imgAdd's id and the
    // remaining four views are never searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.clAdd;
      ConstraintLayout clAdd = rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ItemMulticlassAdapterListBinding((ConstraintLayout) rootView, cardView, clAdd,
          imgAdd, imgClose, imgCover, playerView, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the CipherFacade.decrypt result followed by the resource name of the first
    // missing view.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
