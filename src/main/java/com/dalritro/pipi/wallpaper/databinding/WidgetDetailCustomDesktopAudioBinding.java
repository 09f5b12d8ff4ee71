/*
 * Binds the desktop-audio widget detail layout to typed fields. It covers an audio section with
 * cover, play and record images, two text inputs with count and title labels, an avatar list, and
 * an included loading view. The inflate overloads make a standalone ConstraintLayout root, add it
 * to parent only on request, and then call bind. bind looks up twenty views in field order and
 * builds the binding only when all exist. It throws a NullPointerException naming the first view
 * it cannot find. The loading view is exposed as its own nested binding rather than as a raw view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class WidgetDetailCustomDesktopAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final CustomEditText etComponentInput;

  @NonNull
  public final CustomEditText etMessageInput;

  /**
   * A CircleImageView from the hdodenhof library, so the lookup cast below requires that exact
   * view type in the layout.
   */
  @NonNull
  public final CircleImageView ivAudioCover;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivAudioRecord;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLocalAudio;

  /**
   * Holds a LayoutProgressBar2Binding rather than a View, so callers reach the included layout's
   * children through this nested binding.
   */
  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  @NonNull
  public final RelativeLayout rlComponent;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvComponentCount;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvHotAudio;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so every instance passes through bind's checks first; it only stores the references
   * it is given.
   */
  private WidgetDetailCustomDesktopAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAudio, @NonNull CustomEditText etComponentInput,
      @NonNull CustomEditText etMessageInput, @NonNull CircleImageView ivAudioCover,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivAudioRecord, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llLocalAudio, @NonNull LayoutProgressBar2Binding loadingView,
      @NonNull RelativeLayout rlComponent, @NonNull RecyclerView rvAvatar,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvComponentCount, @NonNull TextView tvComponentTitle,
      @NonNull TextView tvHotAudio, @NonNull TextView tvMessageCount,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvName, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clAudio = clAudio;
    this.etComponentInput = etComponentInput;
    this.etMessageInput = etMessageInput;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioRecord = ivAudioRecord;
    this.ivIcon = ivIcon;
    this.llLocalAudio = llLocalAudio;
    this.loadingView = loadingView;
    this.rlComponent = rlComponent;
    this.rvAvatar = rvAvatar;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioTitle = tvAudioTitle;
    this.tvComponentCount = tvComponentCount;
    this.tvComponentTitle = tvComponentTitle;
    this.tvHotAudio = tvHotAudio;
    this.tvMessageCount = tvMessageCount;
    this.tvMessageTitle = tvMessageTitle;
    this.tvName = tvName;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params without adding it;
    // when attachToParent is true the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_detail_custom_desktop_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id on the failing view.
    // For example, if the first eight views exist but loadingView does not, id holds
    // R.id.loadingView.
    missingId: {
      id = R.id.clAudio;
      ConstraintLayout clAudio = (ConstraintLayout) rootView.findViewById(id);
      if (clAudio == null) {
        break missingId;
      }

      // Ids here come from two R classes, com.gallarex.xdzmbz.R and the wallpaper package's R.
      // Each lookup names its class explicitly or uses the imported one.
      id = com.gallarex.xdzmbz.R.id.etComponentInput;
      CustomEditText etComponentInput = (CustomEditText) rootView.findViewById(id);
      if (etComponentInput == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.etMessageInput;
      CustomEditText etMessageInput = (CustomEditText) rootView.findViewById(id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivAudioCover;
      CircleImageView ivAudioCover = (CircleImageView) rootView.findViewById(id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivAudioPlay;
      ImageView ivAudioPlay = (ImageView) rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ivAudioRecord;
      ImageView ivAudioRecord = (ImageView) rootView.findViewById(id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.llLocalAudio;
      LinearLayout llLocalAudio = (LinearLayout) rootView.findViewById(id);
      if (llLocalAudio == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.loadingView;
      // Kept as a plain View because it is only checked for null here and then passed to the
      // nested binding below.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Hands the found view to LayoutProgressBar2Binding.bind, which does its own lookups inside
      // that view. This runs before rlComponent and the later views are checked.
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      id = R.id.rlComponent;
      RelativeLayout rlComponent = (RelativeLayout) rootView.findViewById(id);
      if (rlComponent == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rvAvatar;
      RecyclerView rvAvatar = (RecyclerView) rootView.findViewById(id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAudioDuration;
      TextView tvAudioDuration = (TextView) rootView.findViewById(id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvAudioTitle;
      TextView tvAudioTitle = (TextView) rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvComponentCount;
      TextView tvComponentCount = (TextView) rootView.findViewById(id);
      if (tvComponentCount == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = (TextView) rootView.findViewById(id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvHotAudio;
      TextView tvHotAudio = (TextView) rootView.findViewById(id);
      if (tvHotAudio == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      TextView tvMessageCount = (TextView) rootView.findViewById(id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = (TextView) rootView.findViewById(id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout, and arguments must follow the constructor's field order.
      return new WidgetDetailCustomDesktopAudioBinding((ConstraintLayout) rootView, clAudio,
          etComponentInput, etMessageInput, ivAudioCover, ivAudioPlay, ivAudioRecord, ivIcon,
          llLocalAudio, binding_loadingView, rlComponent, rvAvatar, tvAudioDuration, tvAudioTitle,
          tvComponentCount, tvComponentTitle, tvHotAudio, tvMessageCount, tvMessageTitle, tvName,
          tvTitle1, tvTitle2);
    }
    // The message is CipherFacade.keyedTransform's result followed by the full resource name of
    // the id that returned null. Only the first missing view is reported, even if later ones are
    // also absent.
    String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
