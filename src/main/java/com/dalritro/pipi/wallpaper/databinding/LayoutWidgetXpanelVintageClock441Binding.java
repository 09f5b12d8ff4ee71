/*
 * Binds the vintage clock widget layout's views into typed fields: a background image, a
 * FrameLayout, the root container and three TextClock views. inflate creates the tree and hands it
 * to bind, and bind can also wrap an existing tree. bind finds each child by id in a fixed order,
 * then either builds the binding or throws naming the first id it did not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutWidgetXpanelVintageClock441Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout flSecond;

  /**
   * Holds the same object as rootLayout, because bind casts the root view itself instead of
   * looking up a child.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextClock firstClock;

  @NonNull
  public final TextClock secondClock;

  @NonNull
  public final TextClock thirdClock;

  private LayoutWidgetXpanelVintageClock441Binding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView bgImage, @NonNull FrameLayout flSecond, @NonNull FrameLayout rootContainer,
      @NonNull TextClock firstClock, @NonNull TextClock secondClock,
      @NonNull TextClock thirdClock) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.flSecond = flSecond;
    this.rootContainer = rootContainer;
    this.firstClock = firstClock;
    this.secondClock = secondClock;
    this.thirdClock = thirdClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false so that parent only supplies layout
    // parameters. Attaching is done by addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_widget_xpanel_vintage_clock_44_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXpanelVintageClock441Binding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error below.
    int id;
    // Each lookup that returns null stores its id and breaks out of this block, which skips the
    // constructor. The checks run in field order, so if both flSecond and textClock2 are absent
    // the error names flSecond.
    missingId: {
      ImageView bgImage = rootView.findViewById(R.id.bg);
      if (bgImage == null) {
        id = R.id.bg;
        break missingId;
      }

      FrameLayout flSecond = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.flSecond);
      if (flSecond == null) {
        id = com.dalritro.pipi.wallpaper.R.id.flSecond;
        break missingId;
      }

      // No lookup is needed because the container is the root itself. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      TextClock firstClock = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock1);
      if (firstClock == null) {
        id = com.dalritro.pipi.wallpaper.R.id.textClock1;
        break missingId;
      }

      TextClock secondClock = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock2);
      if (secondClock == null) {
        id = com.dalritro.pipi.wallpaper.R.id.textClock2;
        break missingId;
      }

      TextClock thirdClock = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock3);
      if (thirdClock == null) {
        id = com.dalritro.pipi.wallpaper.R.id.textClock3;
        break missingId;
      }

      return new LayoutWidgetXpanelVintageClock441Binding((FrameLayout) rootView, bgImage, flSecond,
          rootContainer, firstClock, secondClock, thirdClock);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(resourceName));
  }
}
