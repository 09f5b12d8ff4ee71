/*
 * Binds a widget-preview list item: it inflates or takes a ConstraintLayout-rooted view and keeps
 * its single ImageView as widgetImage. inflate always hands the new root to bind, which checks for
 * the image and throws if the id cannot be found under the root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemThemeDownloadWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView widgetImage;

  private ItemThemeDownloadWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView widgetImage) {
    this.rootView = rootView;
    this.widgetImage = widgetImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only on request, so the returned
    // binding is the same whether or not it was attached.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_download_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView widgetImage = rootView.findViewById(R.id.widgetImageView);
      if (widgetImage == null) {
        id = R.id.widgetImageView;
        break missingId;
      }

      return new ItemThemeDownloadWidgetListBinding((ConstraintLayout) rootView, widgetImage);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an
    // unknown id makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("")
        .concat(missingId));
  }
}
