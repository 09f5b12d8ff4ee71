/*
 * Holds typed references to the views of the app_widget6 layout: the root, plus two text views
 * found by id. The inflate overloads inflate the layout and pass its root to bind. bind either
 * returns a binding or throws, naming the first missing id. The layout must have a RelativeLayout
 * root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class AppWidget6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private AppWidget6Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootAlias,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from a different R class than the imported one used for the child ids in
    // bind.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.app_widget6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the two children in order and throws with the missing one's resource name; for example,
   * if tvDate is absent, the message names tvDate and tvTime is never looked up.
   */
  @NonNull
  public static AppWidget6Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Casting first means a non-RelativeLayout root fails with ClassCastException before any
      // lookup.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new AppWidget6Binding((RelativeLayout) rootView, rootAlias, tvDate, tvTime);
    }
    // Reached only after a break, so id is always assigned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
