/*
 * Gives typed access to a LinearLayout item made of an icon and a name label. The inflate
 * overloads load the item layout and pass its root to bind. bind looks up the two children, checks
 * each for null and builds the holder, and a missing child aborts with an exception naming its
 * resource. The root is stored twice, as rootView and as contentLayout, so getRoot() and
 * contentLayout return the same object.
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

public final class ItemWidgetDetailWoodenfishSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvName;

  private ItemWidgetDetailWoodenfishSoundBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout contentLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.contentLayout = contentLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, so bind receives
    // the item view and not the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_detail_woodenfish_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the child that was not found:
    // ivIcon is checked first, then tvName.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout doubles as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout for both the root field and contentLayout, so a different
      // root type throws ClassCastException rather than the missing-view error.
      return new ItemWidgetDetailWoodenfishSoundBinding((LinearLayout) rootView, ivIcon,
          contentLayout, tvName);
    }
    // The resource name of the first missing id is appended to the transformed prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
