/*
 * Binds the activity_qrcode_wp_detail layout to seven views under a ConstraintLayout root: a
 * Group, back and download images, a WallpaperQRContainer, two BLTextView buttons and a title
 * text. The constructor is private, so instances come only from inflate or bind. bind resolves
 * every id before it constructs the binding, so no field is left null, and it throws on the first
 * id that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer;

import unnamed.CipherFacade;

public final class ActivityQrcodeWpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper, not a parent of its members; changing its visibility
   * changes every view it references at once.
   */
  @NonNull
  public final Group fgViewGroup;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final WallpaperQRContainer qrcodeWpContainer;

  @NonNull
  public final BLTextView setWpButton;

  @NonNull
  public final BLTextView uploadQrCodeButton;

  @NonNull
  public final TextView titleText;

  private ActivityQrcodeWpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group fgViewGroup, @NonNull ImageView backButton, @NonNull ImageView downloadButton,
      @NonNull WallpaperQRContainer qrcodeWpContainer, @NonNull BLTextView setWpButton,
      @NonNull BLTextView uploadQrCodeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.fgViewGroup = fgViewGroup;
    this.backButton = backButton;
    this.downloadButton = downloadButton;
    this.qrcodeWpContainer = qrcodeWpContainer;
    this.setWpButton = setWpButton;
    this.uploadQrCodeButton = uploadQrCodeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_qrcode_wp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.group_fg_view;
      Group fgViewGroup = (Group) rootView.findViewById(id);
      if (fgViewGroup == null) {
        break missingId;
      }

      // This id comes from the com.gallarex.xdzmbz R class, while the other ids here come from
      // com.dalritro.pipi.wallpaper.R. Both must resolve to ids present in the inflated layout, or
      // bind throws.
      id = com.gallarex.xdzmbz.R.id.iv_btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_btn_download;
      ImageView downloadButton = (ImageView) rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.qrcode_wp_container;
      WallpaperQRContainer qrcodeWpContainer = (WallpaperQRContainer) rootView.findViewById(id);
      if (qrcodeWpContainer == null) {
        break missingId;
      }

      id = R.id.tv_btn_set_wp;
      // The cast throws ClassCastException if the view with this id is not a BLTextView. Only a
      // null result is routed to the missing-id error.
      BLTextView setWpButton = (BLTextView) rootView.findViewById(id);
      if (setWpButton == null) {
        break missingId;
      }

      id = R.id.tv_btn_upload_qr_code;
      BLTextView uploadQrCodeButton = (BLTextView) rootView.findViewById(id);
      if (uploadQrCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityQrcodeWpDetailBinding((ConstraintLayout) rootView, fgViewGroup, backButton,
          downloadButton, qrcodeWpContainer, setWpButton, uploadQrCodeButton, titleText);
    }
    // Example: if iv_btn_download is absent, the first two lookups pass, id stays at
    // iv_btn_download, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
