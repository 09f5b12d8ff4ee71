/*
 * Binds a widget layout whose RelativeLayout root holds three TextViews and one ImageView. bind
 * finds them by id in a fixed order, stops at the first one missing, and throws a
 * NullPointerException that names it. Otherwise it returns a binding with all four in final
 * fields. Both inflate overloads inflate the resource and pass the resulting view to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutWidgetJianyue421Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView settingsImage;

  /**
   * Bound to id text. secondaryText below is bound to id tv2.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView secondaryText;

  private LayoutWidgetJianyue421Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull ImageView settingsImage, @NonNull TextView contentText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.settingsImage = settingsImage;
    this.contentText = contentText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so root stays the layout's own top view. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_jianyue_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id. Example: if day and
    // imgSet are found but text is not, the exception names text and tv2 is never looked up.
    missingId: {
      id = R.id.day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      return new LayoutWidgetJianyue421Binding((RelativeLayout) rootView, dayText, settingsImage,
          contentText, secondaryText);
    }
    // getResourceName turns the failing id into its full name, which is appended to the
    // transformed message of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
