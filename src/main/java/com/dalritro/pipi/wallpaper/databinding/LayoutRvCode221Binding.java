/*
 * Wraps the layout_rv_code_221 layout in a holder with typed fields for its day text, image and
 * two text views. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up day, imgSet, tv1 and tv2 in turn and constructs the holder only when
 * none is missing. Otherwise it throws with the first missing id's name.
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

public final class LayoutRvCode221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private LayoutRvCode221Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvCode221Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and attaching is done by addView
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rv_code_221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode221Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id left at the id that failed, which is then reported.
    missingId: {
      id = R.id.day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView imgSet = (ImageView) rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutRvCode221Binding((RelativeLayout) rootView, day, imgSet, tv1, tv2);
    }
    // For example, a missing day view leaves id at its id, and its resource name becomes the tail
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
