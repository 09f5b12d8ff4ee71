/*
 * Binds the views of the item_super_widget_list layout to typed fields so callers avoid repeated
 * lookups. Callers either inflate the layout, which creates the view tree and hands its root to
 * bind, or call bind on a root that already exists. bind looks up seven child views in a fixed
 * order. It builds the binding only if every one is present, and otherwise throws with the
 * resource name of the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.CipherFacade;

public final class ItemSuperWidgetListBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout cdCover;

  @NonNull
  public final FrameLayout imagePreview;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView liveBg;

  @NonNull
  public final FrameLayout livePreview;

  /**
   * The layout must declare a WidgetScaleLayout, or a subclass of it, under this id; any other
   * view type makes the assignment from findViewById fail with a ClassCastException.
   */
  @NonNull
  public final WidgetScaleLayout liveScaleLayout;

  @NonNull
  public final TextView tvName;

  private ItemSuperWidgetListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout cdCover, @NonNull FrameLayout imagePreview, @NonNull ImageView imgCover,
      @NonNull ImageView liveBg, @NonNull FrameLayout livePreview,
      @NonNull WidgetScaleLayout liveScaleLayout, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.cdCover = cdCover;
    this.imagePreview = imagePreview;
    this.imgCover = imgCover;
    this.liveBg = liveBg;
    this.livePreview = livePreview;
    this.liveScaleLayout = liveScaleLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated item root rather than
    // the parent, and bind needs that root. The parent still supplies the root's layout params,
    // and attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.item_super_widget_list, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperWidgetListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step stores its id before the lookup and breaks out of this block on null, which skips
    // the return. For example, if liveBg is absent, id is R.id.liveBg when the break runs, and the
    // three views found earlier are discarded.
    missingId: {
      id = R.id.cdCover;
      FrameLayout cdCover = rootView.findViewById(R.id.cdCover);
      if (cdCover == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      FrameLayout imagePreview = rootView.findViewById(R.id.imagePreview);
      if (imagePreview == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(com.gallarex.xdzmbz.R.id.imgCover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBg = rootView.findViewById(R.id.liveBg);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.livePreview;
      FrameLayout livePreview = rootView.findViewById(R.id.livePreview);
      if (livePreview == null) {
        break missingId;
      }

      id = R.id.liveScaleLayout;
      WidgetScaleLayout liveScaleLayout = rootView.findViewById(R.id.liveScaleLayout);
      if (liveScaleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root view itself to be
      // a ConstraintLayout.
      return new ItemSuperWidgetListBinding((ConstraintLayout) rootView, cdCover, imagePreview,
          imgCover, liveBg, livePreview, liveScaleLayout, tvName);
    }
    // Converts the numeric id to its resource name, which is appended to the
    // CipherFacade.keyedTransform result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
