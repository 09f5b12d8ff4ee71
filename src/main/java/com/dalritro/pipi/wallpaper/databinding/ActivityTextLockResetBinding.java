/*
 * Binds the text-lock reset screen: a title bar, a close image, the custom TextLockerView, and two
 * text views for the hint and the next step. inflate creates the layout and passes its root to
 * bind. bind resolves the five children in a fixed order and throws with the first missing id's
 * resource name, or else returns an instance whose final fields all point into that one view tree.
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
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.CipherFacade;

public final class ActivityTextLockResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextLockerView textLockView;

  @NonNull
  public final TextView hintInfo;

  @NonNull
  public final TextView nextSetText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTextLockResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout title, @NonNull ImageView closeImage,
      @NonNull TextLockerView textLockView, @NonNull TextView hintInfo,
      @NonNull TextView nextSetText) {
    this.rootView = rootView;
    this.title = title;
    this.closeImage = closeImage;
    this.textLockView = textLockView;
    this.hintInfo = hintInfo;
    this.nextSetText = nextSetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added to parent by hand afterwards, so bind gets the layout
    // root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_text_lock_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order title, close image, locker view, hint, next-set. If both the hint
    // and next-set views are absent, the reported id is therefore tvHintInfo.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.textLockView;
      TextLockerView textLockView = rootView.findViewById(id);
      if (textLockView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvHintInfo;
      TextView hintInfo = rootView.findViewById(id);
      if (hintInfo == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvNextSet;
      TextView nextSetText = rootView.findViewById(id);
      if (nextSetText == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new ActivityTextLockResetBinding((ConstraintLayout) rootView, title, closeImage,
          textLockView, hintInfo, nextSetText);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
