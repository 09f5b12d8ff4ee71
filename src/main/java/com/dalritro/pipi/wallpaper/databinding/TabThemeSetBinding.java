/*
 * Gives typed access to the tab_theme_set layout: its RelativeLayout root, a tab item container, a
 * TextView label and a line view. inflate creates the tree detached from any parent, optionally
 * adds it to one, and hands it to bind. bind checks the three children in order and fails fast on
 * the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class TabThemeSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout tabItem;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final View line;

  private TabThemeSetBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout tabItem,
      @NonNull TextView tabText, @NonNull View line) {
    this.root = root;
    this.tabItem = tabItem;
    this.tabText = tabText;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means both paths reach bind with the
    // layout's own root. Passing the parent still gives the root layout params taken from that
    // parent.
    View root = inflater.inflate(R.layout.tab_theme_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabThemeSetBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the throw only when one of
    // the lookups returned null. The last value written to id then identifies it.
    missingId: {
      id = R.id.rlTabItem;
      RelativeLayout tabItem = rootView.findViewById(R.id.rlTabItem);
      if (tabItem == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tvTabItem;
      TextView tabText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvTabItem);
      if (tabText == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.vLine;
      View line = rootView.findViewById(com.gallarex.xdzmbz.R.id.vLine);
      if (line == null) {
        break missingId;
      }

      return new TabThemeSetBinding((RelativeLayout) rootView, tabItem, tabText, line);
    }
    // The resource name of the missing id is appended to the text returned by
    // CipherFacade.keyedTransform, so the exception message always ends with the missing id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
