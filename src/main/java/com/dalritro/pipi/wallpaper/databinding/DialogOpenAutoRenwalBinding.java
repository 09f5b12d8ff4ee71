/*
 * Gives typed access to the eight views of the auto-renewal dialog layout. bind walks the ids in a
 * fixed order, stopping at the first view it cannot find and throwing a NullPointerException that
 * names it; when all are found it casts the root to ConstraintLayout and hands every view to the
 * private constructor. Both inflate methods create the view tree from the dialog_open_auto_renwal
 * layout and then call bind, so all three entry points share the same checks.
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

public final class DialogOpenAutoRenwalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * text1 and the other TextView fields share one type, so only the field name tells them apart;
   * each maps to the id read in bind, for instance text1 to tv1.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView freeNumText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView vipInfoText;

  private DialogOpenAutoRenwalBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView image1, @NonNull ImageView backgroundImage, @NonNull ImageView closeImage,
      @NonNull TextView text1, @NonNull TextView freeNumText, @NonNull TextView infoText,
      @NonNull TextView openText, @NonNull TextView vipInfoText) {
    this.rootLayout = rootLayout;
    this.image1 = image1;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.text1 = text1;
    this.freeNumText = freeNumText;
    this.infoText = infoText;
    this.openText = openText;
    this.vipInfoText = vipInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name comes from the com.dalritro.pipi.wallpaper R class imported at the top,
    // while most ids in bind are read from com.gallarex.xdzmbz.R.
    View root = inflater.inflate(R.layout.dialog_open_auto_renwal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAutoRenwalBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // img1 is the only id here taken from the imported R class; the rest name
      // com.gallarex.xdzmbz.R in full.
      id = R.id.img1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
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

      id = com.gallarex.xdzmbz.R.id.tvFreeNum;
      TextView freeNumText = rootView.findViewById(id);
      if (freeNumText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvInfo;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvOpen;
      TextView openText = rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvVipInfo;
      TextView vipInfoText = rootView.findViewById(id);
      if (vipInfoText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, which is why every field can be
      // marked NonNull.
      return new DialogOpenAutoRenwalBinding((ConstraintLayout) rootView, image1, backgroundImage,
          closeImage, text1, freeNumText, infoText, openText, vipInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
