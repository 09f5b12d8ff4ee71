/*
 * Wraps the test_widget_default_1_2 layout, whose only exposed view is its RelativeLayout root.
 * inflate builds the tree and hands it to bind. bind checks for null, casts the root and makes no
 * child lookups, so no missing-id error can arise.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class TestWidgetDefault12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  private TestWidgetDefault12Binding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. It is added to parent only when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.test_widget_default_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetDefault12Binding bind(@NonNull View rootView) {
    // The null check runs despite the annotation, so a null rootView throws NullPointerException
    // here rather than at the cast. The message comes from CipherFacade.keyedTransform.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // layout and root end up as the same object, since the root is itself the one named view. A
    // root of another type throws ClassCastException.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new TestWidgetDefault12Binding((RelativeLayout) rootView, layout);
  }
}
