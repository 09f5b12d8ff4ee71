/*
 * Wraps the item_tag_list_wallpaper layout, whose root is itself a single TextView, so the binding
 * holds that one view twice: as root and as textView. There are no child lookups; bind only checks
 * the root for null and casts it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemTagListWallpaperBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; a change made through either field affects one view.
   */
  @NonNull
  public final TextView textView;

  private ItemTagListWallpaperBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_list_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListWallpaperBinding bind(@NonNull View rootView) {
    // A null root throws here, with the CipherFacade.keyedTransform result as the message, before
    // any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemTagListWallpaperBinding((TextView) rootView, textView);
  }
}
