/*
 * Binds the views of the layout_rv_icon_widget layout, a LinearLayout root with an icon ImageView
 * and a name TextView, to typed fields. The inflate overloads build the tree and pass it to bind.
 * bind returns a binding only once both children are found, and otherwise throws with the missing
 * view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods
 * included in the generated class.
 */
public final class LayoutRvIconWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvName;

  private LayoutRvIconWidgetBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imgIcon,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.imgIcon = imgIcon;
    this.containerLayout = containerLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRvIconWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvIconWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified from this package's R, while the imported R from
    // com.gallarex.xdzmbz supplies the view ids used in bind.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_rv_icon_widget, parent,
        false);
    // The tree is inflated unattached. When attachToParent is true it is added afterwards with
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvIconWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Only the imgIcon and tvName lookups can break out of this block, and id then names whichever
    // of them failed first.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // containerLayout is the root itself, cast rather than looked up, so it can never be
      // missing, and getRoot and containerLayout return the same object.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutRvIconWidgetBinding((LinearLayout) rootView, imgIcon, containerLayout,
          tvName);
    }
    // The failed id is expanded to its full resource name and appended to the decoded message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
