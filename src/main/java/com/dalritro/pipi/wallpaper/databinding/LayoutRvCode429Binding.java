/*
 * Binds the views of the layout_rv_code_429 layout, a RelativeLayout root with three TextViews and
 * one ImageView, to typed final fields. Both inflate overloads build the tree and pass it to bind,
 * and bind can also be called directly on an inflated tree. bind either returns a binding with
 * every field non-null or throws before any instance is created.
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

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods
 * included in the generated class.
 */
public final class LayoutRvCode429Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView hmsText;

  @NonNull
  public final ImageView imageSet;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView ymdText;

  private LayoutRvCode429Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView hmsText,
      @NonNull ImageView imageSet, @NonNull TextView weekText, @NonNull TextView ymdText) {
    this.rootLayout = rootLayout;
    this.hmsText = hmsText;
    this.imageSet = imageSet;
    this.weekText = weekText;
    this.ymdText = ymdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRvCode429Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode429Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached in every case, with parent used only for layout parameters.
    // It is added with addView afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rv_code_429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode429Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the id being searched for, so the
    // exception below names the first missing child in the order hms, imgSet, week, ymd.
    missingId: {
      id = R.id.hms;
      TextView hmsText = (TextView) rootView.findViewById(id);
      if (hmsText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgSet;
      ImageView imageSet = (ImageView) rootView.findViewById(id);
      if (imageSet == null) {
        break missingId;
      }

      id = R.id.week;
      TextView weekText = (TextView) rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.ymd;
      TextView ymdText = (TextView) rootView.findViewById(id);
      if (ymdText == null) {
        break missingId;
      }

      return new LayoutRvCode429Binding((RelativeLayout) rootView, hmsText, imageSet, weekText,
          ymdText);
    }
    // getResourceName expands the int id into its full package:type/entry name, which is appended
    // to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
