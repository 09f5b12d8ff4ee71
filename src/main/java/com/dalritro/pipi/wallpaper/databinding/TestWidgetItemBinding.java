/*
 * Wraps the test_widget_item layout, whose whole tree is a single TextView. That TextView is
 * exposed both as the root and as text. inflate passes the new view to bind, which only rejects
 * null and casts.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class TestWidgetItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private TestWidgetItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TestWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached. It is added to parent only when attachToParent is true, so
    // parent may be null in the other case.
    View root = inflater.inflate(R.layout.test_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetItemBinding bind(@NonNull View rootView) {
    // A null rootView is turned into a NullPointerException whose message comes from
    // CipherFacade.keyedTransform.
    if (rootView == null) {
      throw new NullPointerException(CipherFacade.keyedTransform(""));
    }

    // No findViewById is needed: text is the root view. If the root is not a TextView, the cast
    // throws ClassCastException.
    TextView text = (TextView) rootView;

    return new TestWidgetItemBinding((TextView) rootView, text);
  }
}
