/*
 * Gives typed access to the two views of the layout_user_customize_quick_icon_load_more layout: an
 * ImageView and a TextView under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind checks for both views and throws for the first one missing, or returns an instance
 * holding the root and the two views.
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

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutUserCustomizeQuickIconLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addAppIcon;

  @NonNull
  public final TextView noticeText;

  /**
   * Private; stores the three views that bind has checked.
   */
  private LayoutUserCustomizeQuickIconLoadMoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addAppIcon, @NonNull TextView noticeText) {
    this.rootLayout = rootLayout;
    this.addAppIcon = addAppIcon;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is this layout's root; any attaching happens
    // afterwards.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_user_customize_quick_icon_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The view is looked up by the addAppIconView id but stored in the field addAppIcon.
      id = R.id.addAppIconView;
      ImageView addAppIcon = (ImageView) rootView.findViewById(id);
      if (addAppIcon == null) {
        break missingId;
      }

      // This id comes from the com.dalritro.pipi.wallpaper R class, not the imported one, and the
      // view found is stored as noticeText.
      id = com.dalritro.pipi.wallpaper.R.id.notice;
      TextView noticeText = (TextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast expects the root to be a ConstraintLayout.
      return new LayoutUserCustomizeQuickIconLoadMoreBinding((ConstraintLayout) rootView, addAppIcon,
          noticeText);
    }
    // If addAppIconView is absent, notice is never checked, and the message names addAppIconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
