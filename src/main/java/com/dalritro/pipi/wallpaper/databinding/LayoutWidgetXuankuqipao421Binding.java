/*
 * Binds a widget layout with a day text, an ImageView and two further text views under a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which resolves the four
 * children in order. bind then either returns a fully populated binding or throws naming the first
 * missing id.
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

public final class LayoutWidgetXuankuqipao421Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tv2Text;

  private LayoutWidgetXuankuqipao421Binding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView dayText, @NonNull ImageView imgSet, @NonNull TextView textView,
      @NonNull TextView tv2Text) {
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.imgSet = imgSet;
    this.textView = textView;
    this.tv2Text = tv2Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only shapes the layout parameters. Attaching happens
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_xuankuqipao_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    // Checks stop at the first null lookup. If text and tv2 are both absent, id holds the text id
    // and tv2 is never searched.
    missingId: {
      TextView dayText = rootView.findViewById(R.id.day);
      if (dayText == null) {
        id = R.id.day;
        break missingId;
      }

      ImageView imgSet = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgSet);
      if (imgSet == null) {
        id = com.gallarex.xdzmbz.R.id.imgSet;
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.text);
      if (textView == null) {
        id = R.id.text;
        break missingId;
      }

      TextView tv2Text = rootView.findViewById(com.gallarex.xdzmbz.R.id.tv2);
      if (tv2Text == null) {
        id = com.gallarex.xdzmbz.R.id.tv2;
        break missingId;
      }

      // Casts the root; a root that is not a RelativeLayout throws ClassCastException.
      return new LayoutWidgetXuankuqipao421Binding((RelativeLayout) rootView, dayText, imgSet,
          textView, tv2Text);
    }
    // id is always assigned on the path to this line, because only a break reaches it.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
