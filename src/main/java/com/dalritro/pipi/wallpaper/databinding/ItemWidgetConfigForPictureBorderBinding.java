package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Binds a FrameLayout item with two ImageViews, coverImage and selectedImage, and a plain View,
 * selectedView. inflate loads the layout detached, optionally attaches it to the parent, and then
 * calls bind. bind looks up ivCover, ivSelected and vSelected in that order and stops at the first
 * one absent. It throws a NullPointerException naming that resource, and it builds the binding
 * only when all three are found.
 */
public final class ItemWidgetConfigForPictureBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final View selectedView;

  private ItemWidgetConfigForPictureBorderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView selectedImage,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.selectedImage = selectedImage;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the FrameLayout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_picture_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw NPE when bind is called
    int id;
    // The labeled block funnels every failed lookup into one error path. The success path returns
    // from inside it.
    missingId: {
      // coverImage maps to the ivCover id. It is checked first, so it is the one reported when
      // several ids are missing.
      ImageView coverImage = rootView.findViewById(R.id.ivCover);
      if (coverImage == null) {
        id = R.id.ivCover;
        break missingId;
      }

      // The ivSelected and vSelected ids are also looked up by
      // ItemWidgetConfigForDesktopAudioAvatarBinding, and each lookup searches only this layout's
      // own tree.
      ImageView selectedImage = rootView.findViewById(R.id.ivSelected);
      if (selectedImage == null) {
        id = R.id.ivSelected;
        break missingId;
      }

      // selectedView is typed as View, so any view carrying vSelected is accepted.
      View selectedView = rootView.findViewById(R.id.vSelected);
      if (selectedView == null) {
        id = R.id.vSelected;
        break missingId;
      }

      return new ItemWidgetConfigForPictureBorderBinding((FrameLayout) rootView, coverImage,
          selectedImage, selectedView);
    }
    // For example, when ivSelected is missing but ivCover is present, id holds R.id.ivSelected and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
