/*
 * Binds the activity_web_view layout: an included title section, wrapped in its own
 * ViewCommentTitleBinding, and a frame that hosts web content. inflate builds the tree and calls
 * bind. bind resolves the include first and the frame second, then returns both with the root. If
 * either is missing, it throws a NullPointerException naming that resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final FrameLayout webViewFrameLayout;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull FrameLayout webViewFrameLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.webViewFrameLayout = webViewFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root and not the parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included view is handed to ViewCommentTitleBinding.bind before the frame lookup. If
      // the frame is then missing, this nested binding is dropped and the exception still names
      // webViewFrameLayout.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.gallarex.xdzmbz.R.id.webViewFrameLayout;
      FrameLayout webViewFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (webViewFrameLayout == null) {
        break missingId;
      }

      // Casting requires the bound tree's root to be a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, binding_includeTitle,
          webViewFrameLayout);
    }
    // The id left by the break is mapped back to its resource name for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = CipherFacade.keyedTransform("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
