/*
 * Binds the island function management panel: four ConstraintLayout containers and four CheckBox
 * controls, looked up in declaration order. Both inflate overloads feed bind, which either returns
 * a holder whose fields are final or throws a NullPointerException naming the first missing id. No
 * listeners are set and no checkbox state is read here; callers do that through the public fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutDesktopIslandMainFunctionManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chargeLayout;

  @NonNull
  public final ConstraintLayout functionViewLayout;

  @NonNull
  public final CheckBox islandChargeSwitch;

  @NonNull
  public final CheckBox islandFunctionHide;

  @NonNull
  public final CheckBox islandMusicSwitch;

  @NonNull
  public final CheckBox islandWxSwitch;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final ConstraintLayout wxLayout;

  private LayoutDesktopIslandMainFunctionManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chargeLayout, @NonNull ConstraintLayout functionViewLayout,
      @NonNull CheckBox islandChargeSwitch, @NonNull CheckBox islandFunctionHide,
      @NonNull CheckBox islandMusicSwitch, @NonNull CheckBox islandWxSwitch,
      @NonNull ConstraintLayout musicLayout, @NonNull ConstraintLayout wxLayout) {
    this.rootView = rootView;
    this.chargeLayout = chargeLayout;
    this.functionViewLayout = functionViewLayout;
    this.islandChargeSwitch = islandChargeSwitch;
    this.islandFunctionHide = islandFunctionHide;
    this.islandMusicSwitch = islandMusicSwitch;
    this.islandWxSwitch = islandWxSwitch;
    this.musicLayout = musicLayout;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. If attachToParent is true,
    // parent has to be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_desktop_island_main_function_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a miss reports the name of the missing view.
    int id;
    // Eight lookups run in sequence, and the first that returns null breaks out with id still
    // naming it. Views after it are not checked.
    missingId: {
      id = R.id.charge_layout;
      ConstraintLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.functionViewLayout;
      ConstraintLayout functionViewLayout = rootView.findViewById(id);
      if (functionViewLayout == null) {
        break missingId;
      }

      // The four CheckBox lookups rely on the typed assignment. If the view under one of these ids
      // is of another class, the assignment throws a ClassCastException instead of taking the null
      // branch.
      id = com.gallarex.xdzmbz.R.id.islandChargeSwitch;
      CheckBox islandChargeSwitch = rootView.findViewById(id);
      if (islandChargeSwitch == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.islandFunctionHide;
      CheckBox islandFunctionHide = rootView.findViewById(id);
      if (islandFunctionHide == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.islandMusicSwitch;
      CheckBox islandMusicSwitch = rootView.findViewById(id);
      if (islandMusicSwitch == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.islandWxSwitch;
      CheckBox islandWxSwitch = rootView.findViewById(id);
      if (islandWxSwitch == null) {
        break missingId;
      }

      id = R.id.music_layout;
      ConstraintLayout musicLayout = rootView.findViewById(id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.wx_layout;
      ConstraintLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutDesktopIslandMainFunctionManageBinding((ConstraintLayout) rootView,
          chargeLayout, functionViewLayout, islandChargeSwitch, islandFunctionHide,
          islandMusicSwitch, islandWxSwitch, musicLayout, wxLayout);
    }
    // id here is the lookup that came back null, so its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
