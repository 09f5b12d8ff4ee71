/*
 * Holds typed references to the three child views of the activity_4d layout: a header
 * ConstraintLayout, an ImageView and a Button. Both inflate overloads end in bind, and callers can
 * also pass an existing view to bind directly. bind looks up each id in a fixed order and either
 * builds the immutable holder or throws, naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class Activity4dBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wallpper4dHead;

  @NonNull
  public final ImageView wallpper4dHeadA;

  @NonNull
  public final Button wallpper4dPost;

  private Activity4dBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wallpper4dHead, @NonNull ImageView wallpper4dHeadA,
      @NonNull Button wallpper4dPost) {
    this.rootView = rootView;
    this.wallpper4dHead = wallpper4dHead;
    this.wallpper4dHeadA = wallpper4dHeadA;
    this.wallpper4dPost = wallpper4dPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false holds off
    // attaching it; if attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_4d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4dBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // exception below, with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.wallpper_4d_head;
      ConstraintLayout wallpper4dHead = rootView.findViewById(id);
      if (wallpper4dHead == null) {
        break missingId;
      }

      id = R.id.wallpper_4d_head_A;
      ImageView wallpper4dHeadA = rootView.findViewById(id);
      if (wallpper4dHeadA == null) {
        break missingId;
      }

      id = R.id.wallpper_4d_post;
      Button wallpper4dPost = rootView.findViewById(id);
      if (wallpper4dPost == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new Activity4dBinding((ConstraintLayout) rootView, wallpper4dHead, wallpper4dHeadA,
          wallpper4dPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.KeyedTransform("")
                                        .concat(missingId));
  }
}
