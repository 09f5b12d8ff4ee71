/*
 * Wraps the inflated app_widget3 layout and gives typed access to its required child views. The
 * inflate overloads inflate the layout and hand it to bind. bind looks up each child by ID and
 * either builds a binding holding all of them or throws, naming the first one that is absent. It
 * has the same structure as the app_widget2 binding but covers fewer views.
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

public final class AppWidget3Binding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object as widgetRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fl1;

  @NonNull
  public final RelativeLayout fl2;

  @NonNull
  public final ProgressBar pbCharge;

  @NonNull
  public final ProgressBar pbStorage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout widgetRoot;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStorageNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, once every view has been found non-null.
   */
  private AppWidget3Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fl1,
      @NonNull RelativeLayout fl2, @NonNull ProgressBar pbCharge, @NonNull ProgressBar pbStorage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout widgetRoot,
      @NonNull TextView tvChargeNum, @NonNull TextView tvDate, @NonNull TextView tvStorageNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.pbCharge = pbCharge;
    this.pbStorage = pbStorage;
    this.rl1 = rl1;
    this.widgetRoot = widgetRoot;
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
  public static AppWidget3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attaching, if asked
    // for, happens explicitly below.
    View root = inflater.inflate(R.layout.app_widget3, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break skips the return and falls through to the exception code, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.fl1;
      RelativeLayout fl1 = rootView.findViewById(R.id.fl1);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      RelativeLayout fl2 = rootView.findViewById(R.id.fl2);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.pbCharge;
      ProgressBar pbCharge = rootView.findViewById(R.id.pbCharge);
      if (pbCharge == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar pbStorage = rootView.findViewById(R.id.pbStorage);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(R.id.rl1);
      if (rl1 == null) {
        break missingId;
      }

      // Cast instead of looked up, so there is no null check; a root of another type throws
      // ClassCastException.
      RelativeLayout widgetRoot = (RelativeLayout) rootView;

      // This ID comes from com.gallarex.xdzmbz.R, as do those for tvDate and tvTime; findViewById
      // matches only on the integer value.
      id = com.gallarex.xdzmbz.R.id.tvChargeNum;
      TextView tvChargeNum = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvChargeNum);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView tvStorageNum = rootView.findViewById(R.id.tvStorageNum);
      if (tvStorageNum == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root fills both rootView and widgetRoot.
      return new AppWidget3Binding((RelativeLayout) rootView, fl1, fl2, pbCharge, pbStorage, rl1,
          widgetRoot, tvChargeNum, tvDate, tvStorageNum, tvTime);
    }
    // For example, if tvDate were absent, id holds that ID and the resolved name has the form
    // package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the result of CipherFacade.keyedTransform to form the
    // message.
    throw new NullPointerException(CipherFacade.keyedTransform("")
                .concat(missingId));
  }
}
