/*
 * Binds the decorate course layout, finding a title ConstraintLayout, a back image and a
 * RecyclerView under the root. Both inflate overloads end in bind. bind returns a binding only
 * when all three ids are found, and otherwise throws a NullPointerException naming the first one
 * that is missing. The fields are final and set once in the private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityCourse4DecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView listView;

  private ActivityCourse4DecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView backImage,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourse4DecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourse4DecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_4_decorate, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourse4DecorateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTitle;
      // titleLayout is looked up by id, unlike layouts where the root doubles as a field. It must
      // be a ConstraintLayout, either the root carrying that id or a descendant.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.imgBack;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rcvList;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must also be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCourse4DecorateBinding((ConstraintLayout) rootView, titleLayout, backImage,
          listView);
    }
    // id holds the first view that could not be found
    String missingId = CipherFacade.keyedTransform("");
    // For example, with clTitle present and imgBack absent, rcvList is never searched and the
    // message ends with imgBack's resource name.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
