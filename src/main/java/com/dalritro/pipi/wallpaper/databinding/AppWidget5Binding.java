/*
 * Holds typed references to the views of the app_widget5 layout. The inflate overloads inflate
 * that layout and pass its root to bind. bind checks each child id in order and either builds the
 * binding or throws, naming the first id it could not find. The root must be a RelativeLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class AppWidget5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbCharge;

  @NonNull
  public final ProgressBar pbStorage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStorageNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private AppWidget5Binding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbCharge,
      @NonNull ProgressBar pbStorage, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rootAlias,
      @NonNull TextView tvChargeNum, @NonNull TextView tvDate, @NonNull TextView tvStorageNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.pbCharge = pbCharge;
    this.pbStorage = pbStorage;
    this.rl1 = rl1;
    this.rootAlias = rootAlias;
    this.tvChargeNum = tvChargeNum;
    this.tvDate = tvDate;
    this.tvStorageNum = tvStorageNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; attaching happens next,
    // and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.app_widget5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first null result breaks out of the labelled block.
   * Example: if pbCharge and pbStorage exist but rl1 does not, id holds the rl1 id and the
   * exception names rl1.
   */
  @NonNull
  public static AppWidget5Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pbCharge;
      ProgressBar pbCharge = (ProgressBar) rootView.findViewById(id);
      if (pbCharge == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar pbStorage = (ProgressBar) rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      // rootAlias is the root cast in place, not a looked-up child, so it needs no null check.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // This id is taken from a different R class than the layout; the view must carry exactly
      // this integer to be found.
      id = com.gallarex.xdzmbz.R.id.tvChargeNum;
      TextView tvChargeNum = (TextView) rootView.findViewById(id);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView tvStorageNum = (TextView) rootView.findViewById(id);
      if (tvStorageNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new AppWidget5Binding((RelativeLayout) rootView, pbCharge, pbStorage, rl1, rootAlias,
          tvChargeNum, tvDate, tvStorageNum, tvTime);
    }
    // id still holds the last id that was tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
