/*
 * Holds typed references to the views of the text-lock main screen, so callers look each view up
 * once instead of calling findViewById again and again. Callers get an instance through inflate,
 * which inflates the layout and passes its root to bind, or they call bind directly on a root that
 * is already inflated. bind resolves the child ids in a fixed order and wraps the no-network
 * include in its own binding. It then either builds the instance from the root and eleven child
 * references or throws with the resource name of the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.CipherFacade;

/**
 * Every field is final and set only by the private constructor, so bind is the one place where a
 * complete instance is made.
 */
public final class ActivityTextLockMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, as ViewBinding requires; bind casts the inflated root to
   * this type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain view: it wraps the view found under the clNoNetRoot id,
   * and its own children are reached through it.
   */
  @NonNull
  public final LayoutNoNetRootBinding noNetRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final RecyclerView textLockRecycler;

  @NonNull
  public final SmartRefreshLayout textLockRefresh;

  @NonNull
  public final Group textLockSetting;

  @NonNull
  public final ImageView textLockSettingImage;

  @NonNull
  public final TextView textLockSettingText;

  @NonNull
  public final Group tutorial;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView tutorialText;

  private ActivityTextLockMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoNetRootBinding noNetRoot, @NonNull ImageView close,
      @NonNull ConstraintLayout head, @NonNull RecyclerView textLockRecycler,
      @NonNull SmartRefreshLayout textLockRefresh, @NonNull Group textLockSetting,
      @NonNull ImageView textLockSettingImage, @NonNull TextView textLockSettingText,
      @NonNull Group tutorial, @NonNull ImageView tutorialImage, @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.noNetRoot = noNetRoot;
    this.close = close;
    this.head = head;
    this.textLockRecycler = textLockRecycler;
    this.textLockRefresh = textLockRefresh;
    this.textLockSetting = textLockSetting;
    this.textLockSettingImage = textLockSettingImage;
    this.textLockSettingText = textLockSettingText;
    this.tutorial = tutorial;
    this.tutorialImage = tutorialImage;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand below, so bind gets the layout
    // root and not the parent that inflate would return when attaching. Passing parent still lets
    // its layout params apply; when attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_text_lock_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing id, and no
    // later view is looked up once an earlier one is missing.
    missingId: {
      id = R.id.clNoNetRoot;
      View clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a non-null include root;
      // any checks inside that subtree belong to LayoutNoNetRootBinding.bind.
      LayoutNoNetRootBinding noNetRoot = LayoutNoNetRootBinding.bind(clNoNetRoot);

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.textLockRecycler;
      RecyclerView textLockRecycler = rootView.findViewById(id);
      if (textLockRecycler == null) {
        break missingId;
      }

      id = R.id.textLockRefresh;
      SmartRefreshLayout textLockRefresh = rootView.findViewById(id);
      if (textLockRefresh == null) {
        break missingId;
      }

      id = R.id.textLockSetting;
      Group textLockSetting = rootView.findViewById(id);
      if (textLockSetting == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textLockSettingImage;
      ImageView textLockSettingImage = rootView.findViewById(id);
      if (textLockSettingImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textLockSettingText;
      TextView textLockSettingText = rootView.findViewById(id);
      if (textLockSettingText == null) {
        break missingId;
      }

      id = R.id.tutorial;
      Group tutorial = rootView.findViewById(id);
      if (tutorial == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tutorialImage;
      ImageView tutorialImage = rootView.findViewById(id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tutorialText;
      TextView tutorialText = rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityTextLockMainBinding((ConstraintLayout) rootView, noNetRoot, close, head,
          textLockRecycler, textLockRefresh, textLockSetting, textLockSettingImage,
          textLockSettingText, tutorial, tutorialImage, tutorialText);
    }
    // getResourceName turns the failing int id into its full package:type/entry name. For example,
    // if only textLockRefresh is absent, id here holds R.id.textLockRefresh, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of CipherFacade.decrypt on an empty string, followed by the
    // resource name of the missing view.
    throw new NullPointerException(CipherFacade.decrypt("").concat(missingId));
  }
}
