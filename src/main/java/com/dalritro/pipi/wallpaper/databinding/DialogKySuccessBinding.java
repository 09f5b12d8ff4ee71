/*
 * Binds the dialog_ky_success layout, a ConstraintLayout root with three image views and four text
 * views, to a holder with public final fields. inflate builds the tree unattached, adds it to a
 * parent on request, then delegates to bind. bind resolves img1, img2, imgClose, tv1, tvInfo,
 * tvNum and tvSure in that order. It throws NullPointerException naming the first absent id, so a
 * returned holder has every field set.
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

public final class DialogKySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView text1;

  /**
   * Parameters follow bind's lookup order rather than the alphabetical field order. The call in
   * bind must keep the same order, because several parameters share a type and a swap would still
   * compile.
   */
  private DialogKySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView closeImage, @NonNull TextView text1, @NonNull TextView infoText,
      @NonNull TextView numText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.closeImage = closeImage;
    this.text1 = text1;
    this.infoText = infoText;
    this.numText = numText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation, and attaching happens through addView. With
   * attachToParent true and a null parent, that call throws NullPointerException.
   */
  @NonNull
  public static DialogKySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ky_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // img1 and img2 are read from the imported wallpaper R, while the five remaining ids use
      // com.gallarex.xdzmbz.R. Each id must exist in the class it is read from.
      id = R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInfo;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // tvNum is looked up after tvInfo, so if both are missing the exception names tvInfo.
      id = com.gallarex.xdzmbz.R.id.tvNum;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogKySuccessBinding((ConstraintLayout) rootView, firstImage, secondImage,
          closeImage, text1, infoText, numText, sureText);
    }
    // Example: with img2 absent, id still holds R.id.img2, and the message is the keyedTransform
    // result followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
