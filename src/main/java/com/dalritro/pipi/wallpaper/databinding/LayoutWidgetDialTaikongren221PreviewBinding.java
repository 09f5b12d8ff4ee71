/*
 * Binds the dial preview layout. bind finds four FrameLayouts, one nested view that gets its own
 * ViewWidgetDialTaikongren221Binding, and three TextClocks under a RelativeLayout root, then
 * stores them in final fields. The lookups run in a fixed order and stop at the first missing
 * view. The exception names only that one view, even if later ones are absent too. Both inflate
 * overloads inflate the preview layout resource and hand the result to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutWidgetDialTaikongren221PreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final FrameLayout flTranslate1;

  @NonNull
  public final FrameLayout flTranslate2;

  @NonNull
  public final FrameLayout flTranslateLight;

  /**
   * Holds a nested binding rather than a plain view, so callers reach the children of the ivBg
   * view through this field.
   */
  @NonNull
  public final ViewWidgetDialTaikongren221Binding bgBinding;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextClock textClock2;

  @NonNull
  public final TextClock textClock3;

  private LayoutWidgetDialTaikongren221PreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSecond, @NonNull FrameLayout flTranslate1,
      @NonNull FrameLayout flTranslate2, @NonNull FrameLayout flTranslateLight,
      @NonNull ViewWidgetDialTaikongren221Binding bgBinding, @NonNull RelativeLayout container,
      @NonNull TextClock textClock, @NonNull TextClock textClock2, @NonNull TextClock textClock3) {
    this.rootView = rootView;
    this.flSecond = flSecond;
    this.flTranslate1 = flTranslate1;
    this.flTranslate2 = flTranslate2;
    this.flTranslateLight = flTranslateLight;
    this.bgBinding = bgBinding;
    this.container = container;
    this.textClock = textClock;
    this.textClock2 = textClock2;
    this.textClock3 = textClock3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own top view for bind. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_dial_taikongren_22_1_preview, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of the block with id still set to the id that failed. Example:
    // if flTranslate2 is missing, the block exits right after that lookup, and flTranslateLight
    // and every later view are never searched.
    missingId: {
      id = R.id.flSecond;
      FrameLayout flSecond = rootView.findViewById(id);
      if (flSecond == null) {
        break missingId;
      }

      id = R.id.flTranslate1;
      FrameLayout flTranslate1 = rootView.findViewById(id);
      if (flTranslate1 == null) {
        break missingId;
      }

      id = R.id.flTranslate2;
      FrameLayout flTranslate2 = rootView.findViewById(id);
      if (flTranslate2 == null) {
        break missingId;
      }

      id = R.id.flTranslateLight;
      FrameLayout flTranslateLight = rootView.findViewById(id);
      if (flTranslateLight == null) {
        break missingId;
      }

      // The view is fetched as a plain View because only its own binding's bind needs its concrete
      // type.
      id = com.gallarex.xdzmbz.R.id.ivBg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }
      // Runs only after bgView is known to be non-null. Any exception thrown by the nested bind
      // passes up uncaught, and no resource name is appended to it.
      ViewWidgetDialTaikongren221Binding bgBinding = ViewWidgetDialTaikongren221Binding.bind(bgView);

      // container is the root cast to RelativeLayout rather than a looked-up child, so it can
      // never be the missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.textClock;
      TextClock textClock = rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.textClock2;
      TextClock textClock2 = rootView.findViewById(id);
      if (textClock2 == null) {
        break missingId;
      }

      id = R.id.textClock3;
      TextClock textClock3 = rootView.findViewById(id);
      if (textClock3 == null) {
        break missingId;
      }

      return new LayoutWidgetDialTaikongren221PreviewBinding((RelativeLayout) rootView, flSecond,
          flTranslate1, flTranslate2, flTranslateLight, bgBinding, container, textClock, textClock2,
          textClock3);
    }
    // Reached only through a break. getResourceName gives the failing id's full package:type/entry
    // name, which is appended to the transformed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
