/*
 * Binds the activity_widget_course layout: a WebView and an included title section wrapped in
 * ViewCommentTitleBinding. inflate builds the tree and delegates to bind. bind resolves the
 * include, then the WebView, and returns them together with the root. The first absent id stops
 * the search, and bind throws a NullPointerException carrying that resource's name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityWidgetCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  private ActivityWidgetCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mWebView, @NonNull ViewCommentTitleBinding includeTitle) {
    this.rootView = rootView;
    this.mWebView = mWebView;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually so root remains the layout's own root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetCourseBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that could not be found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the WebView check, so a missing
      // WebView still reports mWebView.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.gallarex.xdzmbz.R.id.mWebView;
      WebView mWebView = (WebView) rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // The constructor takes the WebView before the title binding, the reverse of the lookup
      // order. The root must be a ConstraintLayout for this cast.
      return new ActivityWidgetCourseBinding((ConstraintLayout) rootView, mWebView,
          binding_includeTitle);
    }
    // Reached only after a break. getResourceName turns the stored id into a readable name for the
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = CipherFacade.keyedTransform("").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
