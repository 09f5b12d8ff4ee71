/*
 * Wraps the layout_rv_code_228 layout in a holder with typed fields for its day text, image and
 * two label text views. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up day, imgSet, label_1 and label_2 in order and builds the holder only
 * when all four exist. Otherwise it throws with the first missing id's name.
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

public final class LayoutRvCode228Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  private LayoutRvCode228Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvCode228Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode228Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rv_code_228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode228Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id holding the id that was not found.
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

      // The layout id label_1 is exposed as the field label1, and likewise label_2 as label2.
      id = R.id.label_1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new LayoutRvCode228Binding((RelativeLayout) rootView, day, imgSet, label1, label2);
    }
    // For example, a missing label_2 leaves id at its id, and its full resource name is appended
    // to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
