/*
 * Binds the activity_about layout: three images, a logo, an included title section wrapped by its
 * own ViewCommentTitleBinding, three RelativeLayout rows and three text views. inflate builds the
 * view tree and hands it to bind, which looks up each id in order and stores the results in final
 * fields. The first lookup that returns null stops the search and the method throws, so a holder
 * exists only when every lookup succeeded. Ids are read from both the com.dalritro.pipi.wallpaper
 * R class and the com.gallarex.xdzmbz R class, and each id must resolve to a view inside this
 * tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Nested binding for the included title view; bind builds it from the include's root view before
   * it looks up the remaining views.
   */
  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  @NonNull
  public final RelativeLayout disclaimerLayout;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final RelativeLayout userAgreementLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView devicesIdText;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView logoImage,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull RelativeLayout disclaimerLayout,
      @NonNull RelativeLayout policyLayout, @NonNull RelativeLayout userAgreementLayout,
      @NonNull TextView nameText, @NonNull TextView versionText,
      @NonNull TextView devicesIdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.logoImage = logoImage;
    this.titleBinding = titleBinding;
    this.disclaimerLayout = disclaimerLayout;
    this.policyLayout = policyLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.nameText = nameText;
    this.versionText = versionText;
    this.devicesIdText = devicesIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; attachToParent true with a
    // null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and reaches the exception code, with id
    // left at the failing lookup, so only the first missing view is reported.
    missingId: {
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

      id = R.id.img3;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      // This id is read from the com.gallarex.xdzmbz R class rather than the imported one, and so
      // are the six lookups after the included title; each must still match a view in the inflated
      // tree.
      id = com.gallarex.xdzmbz.R.id.imgAboutLogo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // The include is first found as a plain View and only then handed to the nested binding, so
      // a missing include is reported by this method under its own id.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);

      id = com.gallarex.xdzmbz.R.id.rlAboutDisclaimer;
      RelativeLayout disclaimerLayout = rootView.findViewById(id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rlAboutPolicy;
      RelativeLayout policyLayout = rootView.findViewById(id);
      if (policyLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rlAboutUserAgreement;
      RelativeLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAboutName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAboutVersion;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDevicesId;
      TextView devicesIdText = rootView.findViewById(id);
      if (devicesIdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, logoImage, titleBinding, disclaimerLayout, policyLayout, userAgreementLayout,
          nameText, versionText, devicesIdText);
    }
    // getResourceName turns the failing id into its full package:type/entry name; if tvDevicesId
    // were absent, id still holds that id and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.KeyedTransform("")
                                        .concat(missingId));
  }
}
