/*
 * Binds the charge variant of the desktop island layout, which holds a progress bar, an image, two
 * text views and a circular image inside a ConstraintLayout root. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated view straight to bind. bind resolves each child by id and returns a holder whose fields
 * are final. If a child is missing, binding stops with a NullPointerException that names that
 * child's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class LayoutDesktopIslandChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chargeProgress;

  @NonNull
  public final ImageView label1;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView wxIcon;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every argument is non-null.
   */
  private LayoutDesktopIslandChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar chargeProgress, @NonNull ImageView label1,
      @NonNull TextView progressText, @NonNull TextView title, @NonNull CircleImageView wxIcon) {
    this.rootView = rootView;
    this.chargeProgress = chargeProgress;
    this.label1 = label1;
    this.progressText = progressText;
    this.title = title;
    this.wxIcon = wxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the view gets no parent-derived layout params and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that suit
    // parent without adding the view. Attaching happens below only on request. When attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss reports the name of the missing view.
    int id;
    // On success the labelled block ends in a return. Any break skips that return and falls to the
    // failure path, where id still holds the lookup that failed. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.chargeProgress;
      ProgressBar chargeProgress = rootView.findViewById(id);
      if (chargeProgress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      ImageView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = dev.utils.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.wxIcon;
      CircleImageView wxIcon = rootView.findViewById(id);
      if (wxIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root itself is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new LayoutDesktopIslandChargeBinding((ConstraintLayout) rootView, chargeProgress,
          label1, progressText, title, wxIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
