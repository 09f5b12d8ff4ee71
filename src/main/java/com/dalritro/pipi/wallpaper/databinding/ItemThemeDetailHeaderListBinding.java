/*
 * Binds the imgCover ImageView of item_theme_detail_header_list, whose root is a CardView rather
 * than a ConstraintLayout. inflate creates the tree and passes the root to bind. bind finds
 * imgCover and wraps it with the root, or throws a NullPointerException ending with the missing
 * id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemThemeDetailHeaderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView imgCover;

  private ItemThemeDetailHeaderListBinding(@NonNull CardView rootCard,
      @NonNull ImageView imgCover) {
    this.rootCard = rootCard;
    this.imgCover = imgCover;
  }

  /**
   * Returns the root typed as CardView, so callers can use card-specific methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; with attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_header_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(R.id.imgCover);
      if (imgCover == null) {
        break missingId;
      }

      // A root that is not a CardView throws a ClassCastException here.
      return new ItemThemeDetailHeaderListBinding((CardView) rootView, imgCover);
    }
    // Looks up the resource name of the id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
