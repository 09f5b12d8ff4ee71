/*
 * Binds the activity_decorate_detail layout into twenty-one public fields under a ConstraintLayout
 * root: check boxes, radio buttons and a RadioGroup, frame and constraint containers, image and
 * text views, a Lottie animation view, a TextureView, a DragProgressBar, and a nested binding for
 * an included title layout. inflate builds the tree and delegates to bind. bind looks up every
 * view by id in a fixed order, builds the nested binding along the way, and calls the private
 * constructor only when all lookups succeed. A failure surfaces as a NullPointerException ending
 * with the first missing view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.CipherFacade;

public final class ActivityDecorateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbQqChoose;

  @NonNull
  public final CheckBox cbWxChoose;

  @NonNull
  public final ConstraintLayout clDecorateDetailDownloadProgress;

  @NonNull
  public final DragProgressBar dragProgress;

  @NonNull
  public final FrameLayout flDetailDecorateAd;

  @NonNull
  public final FrameLayout flDownloadProgressBg;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgSwitchDetail;

  /**
   * Unlike the other fields, this is a binding rather than a view. bind wraps the included
   * layout's root with ViewCommentTitleBinding.bind, so the include is reached through this
   * object.
   */
  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  /**
   * A Lottie animation view; the short field name comes from the layout id pb.
   */
  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final RadioButton rbQq;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rgDecorate;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvAlphaNum;

  @NonNull
  public final TextView tvDownLoadProgressHint;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvSet;

  private ActivityDecorateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbQqChoose, @NonNull CheckBox cbWxChoose,
      @NonNull ConstraintLayout clDecorateDetailDownloadProgress,
      @NonNull DragProgressBar dragProgress, @NonNull FrameLayout flDetailDecorateAd,
      @NonNull FrameLayout flDownloadProgressBg, @NonNull ImageView imgPreView,
      @NonNull ImageView imgSwitchDetail, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull LottieAnimationView pb, @NonNull TextureView playerView, @NonNull RadioButton rbQq,
      @NonNull RadioButton rbWx, @NonNull RadioGroup rgDecorate, @NonNull TextView tv11,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tvAlphaNum,
      @NonNull TextView tvDownLoadProgressHint, @NonNull TextView tvDownloadProgress,
      @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.cbQqChoose = cbQqChoose;
    this.cbWxChoose = cbWxChoose;
    this.clDecorateDetailDownloadProgress = clDecorateDetailDownloadProgress;
    this.dragProgress = dragProgress;
    this.flDetailDecorateAd = flDetailDecorateAd;
    this.flDownloadProgressBg = flDownloadProgressBg;
    this.imgPreView = imgPreView;
    this.imgSwitchDetail = imgSwitchDetail;
    this.includeTitle = includeTitle;
    this.pb = pb;
    this.playerView = playerView;
    this.rbQq = rbQq;
    this.rbWx = rbWx;
    this.rgDecorate = rgDecorate;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvAlphaNum = tvAlphaNum;
    this.tvDownLoadProgressHint = tvDownLoadProgressHint;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent only supplying layout params. It is added to
    // parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_decorate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run here in field order, and the first that returns null breaks out with
    // id set to it. For example, with both tv21 and tvSet absent, only tv21 is reported.
    missingId: {
      id = R.id.cbQqChoose;
      CheckBox cbQqChoose = rootView.findViewById(id);
      if (cbQqChoose == null) {
        break missingId;
      }

      id = R.id.cbWxChoose;
      CheckBox cbWxChoose = rootView.findViewById(id);
      if (cbWxChoose == null) {
        break missingId;
      }

      id = R.id.clDecorateDetailDownloadProgress;
      ConstraintLayout clDecorateDetailDownloadProgress = rootView.findViewById(id);
      if (clDecorateDetailDownloadProgress == null) {
        break missingId;
      }

      id = R.id.dragProgress;
      DragProgressBar dragProgress = rootView.findViewById(id);
      if (dragProgress == null) {
        break missingId;
      }

      id = R.id.flDetailDecorateAd;
      FrameLayout flDetailDecorateAd = rootView.findViewById(id);
      if (flDetailDecorateAd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.flDownloadProgressBg;
      FrameLayout flDownloadProgressBg = rootView.findViewById(id);
      if (flDownloadProgressBg == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.imgSwitchDetail;
      ImageView imgSwitchDetail = rootView.findViewById(id);
      if (imgSwitchDetail == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      // The include is found by its include id as a plain View, because only its presence is
      // checked here. The view is then handed to ViewCommentTitleBinding.bind on the next step.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later view turns out to be missing and the whole bind fails.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.playerView;
      // findViewById takes its type from the assignment, so a view with this id that is not a
      // TextureView throws ClassCastException instead of taking the missing-id path.
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbQq;
      RadioButton rbQq = rootView.findViewById(id);
      if (rbQq == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbWx;
      RadioButton rbWx = rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rgDecorate;
      // The RadioGroup and the buttons rbQq and rbWx are each looked up from the root. bind does
      // not check how they are nested.
      RadioGroup rgDecorate = rootView.findViewById(id);
      if (rgDecorate == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tvAlphaNum;
      TextView tvAlphaNum = rootView.findViewById(id);
      if (tvAlphaNum == null) {
        break missingId;
      }

      id = R.id.tvDownLoadProgressHint;
      TextView tvDownLoadProgressHint = rootView.findViewById(id);
      if (tvDownLoadProgressHint == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView tvDownloadProgress = rootView.findViewById(id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityDecorateDetailBinding((ConstraintLayout) rootView, cbQqChoose, cbWxChoose,
          clDecorateDetailDownloadProgress, dragProgress, flDetailDecorateAd, flDownloadProgressBg,
          imgPreView, imgSwitchDetail, binding_includeTitle, pb, playerView, rbQq, rbWx, rgDecorate,
          tv11, tv21, tv22, tvAlphaNum, tvDownLoadProgressHint, tvDownloadProgress, tvSet);
    }
    // Converts the int id into its full resource name, so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
