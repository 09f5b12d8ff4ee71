/*
 * Holds typed references to the views of the new-user reward dialog layout. Both inflate methods
 * and a direct call to bind end in bind, which finds seven views under the root, wraps the
 * progress-bar view in its own binding, and passes everything to the private constructor. If any
 * view is absent, bind stops at the first one and throws a NullPointerException naming that id, so
 * every view it looked up is non-null in a returned binding.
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

public final class DialogNewUserRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout confirmButton;

  @NonNull
  public final ConstraintLayout labelLayout;

  /**
   * Not a view but a nested binding, built from the view found under the loadAdMasks id.
   */
  @NonNull
  public final LayoutProgressBarBinding loadAdMasksBinding;

  @NonNull
  public final TextView rewardDetailText;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final TextView rewardTitleText;

  private DialogNewUserRewardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout confirmButton,
      @NonNull ConstraintLayout labelLayout, @NonNull LayoutProgressBarBinding loadAdMasksBinding,
      @NonNull TextView rewardDetailText, @NonNull ImageView rewardImage,
      @NonNull TextView rewardTitleText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.labelLayout = labelLayout;
    this.loadAdMasksBinding = loadAdMasksBinding;
    this.rewardDetailText = rewardDetailText;
    this.rewardImage = rewardImage;
    this.rewardTitleText = rewardTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root rather than the
    // parent, while still passing the parent so the root gets layout params that suit it; the root
    // is then added by hand only when asked. Passing attachToParent true with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_new_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRewardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      ConstraintLayout confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label;
      ConstraintLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.loadAdMasks;
      View loadAdMasksBinding = rootView.findViewById(id);
      if (loadAdMasksBinding == null) {
        break missingId;
      }
      // Only reached once the view is found, so the nested bind never receives null.
      LayoutProgressBarBinding binding_loadAdMasksBinding = LayoutProgressBarBinding.bind(loadAdMasksBinding);

      id = R.id.rewardDetail;
      TextView rewardDetailText = rootView.findViewById(id);
      if (rewardDetailText == null) {
        break missingId;
      }

      id = R.id.rewardImage;
      ImageView rewardImage = rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitleText = rootView.findViewById(id);
      if (rewardTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DialogNewUserRewardBinding((ConstraintLayout) rootView, closeButton,
          confirmButton, labelLayout, binding_loadAdMasksBinding, rewardDetailText, rewardImage,
          rewardTitleText);
    }
    // Reached only through a break, so id holds the first id in lookup order whose view was not
    // found; for example, if close exists but confirm does not, the message names confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
