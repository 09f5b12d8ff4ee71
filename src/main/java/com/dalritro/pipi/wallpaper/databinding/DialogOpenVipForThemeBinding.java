/*
 * Maps the twelve views of the theme VIP dialog layout onto typed fields. Inflating or binding an
 * existing tree both lead to bind, which checks each id in the order the fields are declared,
 * stops at the first absent view, and turns its id into a resource name for the
 * NullPointerException message. Only after all twelve are found does it cast the root to
 * ConstraintLayout and call the private constructor, so every field of a built binding is set.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class DialogOpenVipForThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image0;

  /**
   * Maps to img21 in bind, as image22 and image23 map to img22 and img23; nothing in this class
   * ties them to text21 through text23.
   */
  @NonNull
  public final ImageView image21;

  @NonNull
  public final ImageView image22;

  @NonNull
  public final ImageView image23;

  /**
   * A CircleImageView from the hdodenhof library, not a plain ImageView; the view under
   * imgAuthorPhoto must be that class for the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView authorPhoto;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final TextView grantVipText;

  private DialogOpenVipForThemeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView image0, @NonNull ImageView image21, @NonNull ImageView image22,
      @NonNull ImageView image23, @NonNull CircleImageView authorPhoto,
      @NonNull ImageView closeImage, @NonNull TextView text2, @NonNull TextView text21,
      @NonNull TextView text22, @NonNull TextView text23, @NonNull TextView authorNameText,
      @NonNull TextView grantVipText) {
    this.rootLayout = rootLayout;
    this.image0 = image0;
    this.image21 = image21;
    this.image22 = image22;
    this.image23 = image23;
    this.authorPhoto = authorPhoto;
    this.closeImage = closeImage;
    this.text2 = text2;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.authorNameText = authorNameText;
    this.grantVipText = grantVipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the view returned is the dialog's own root, which
    // bind then uses both as the search base and as the binding's root.
    View root = inflater.inflate(R.layout.dialog_open_vip_for_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipForThemeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these steps decides which id is reported when several views are missing: a
      // tree lacking both img22 and tvAuthorName fails on img22.
      id = R.id.img0;
      ImageView image0 = rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.img21;
      ImageView image21 = rootView.findViewById(id);
      if (image21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.img22;
      ImageView image22 = rootView.findViewById(id);
      if (image22 == null) {
        break missingId;
      }

      id = R.id.img23;
      ImageView image23 = rootView.findViewById(id);
      if (image23 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgAuthorPhoto;
      // The generic findViewById casts at this assignment, so a plain ImageView under this id
      // throws ClassCastException rather than reaching the null check.
      CircleImageView authorPhoto = rootView.findViewById(id);
      if (authorPhoto == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv21;
      TextView text21 = rootView.findViewById(id);
      if (text21 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv22;
      TextView text22 = rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView text23 = rootView.findViewById(id);
      if (text23 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAuthorName;
      TextView authorNameText = rootView.findViewById(id);
      if (authorNameText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvGrantVip;
      TextView grantVipText = rootView.findViewById(id);
      if (grantVipText == null) {
        break missingId;
      }

      // Thirteen arguments with runs of the same type, so a reordering here compiles but swaps
      // views; keep the order of the constructor parameters.
      return new DialogOpenVipForThemeBinding((ConstraintLayout) rootView, image0, image21, image22,
          image23, authorPhoto, closeImage, text2, text21, text22, text23, authorNameText,
          grantVipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
