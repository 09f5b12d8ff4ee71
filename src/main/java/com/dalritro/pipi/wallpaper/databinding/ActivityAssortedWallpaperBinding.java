/*
 * Binds the twelve children of the assorted-wallpaper layout, including two RecyclerViews and a
 * ConstraintLayout Group, to final typed fields. inflate creates the tree from the layout resource
 * and hands it to bind. bind looks up the children in declaration order and stops at the first one
 * missing, so only a fully resolved tree reaches the private constructor. getRoot then hands back
 * the same root view bind received.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ActivityAssortedWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView rcvIndex;

  @NonNull
  public final TextView setup;

  @NonNull
  public final ImageView swipeRight;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group swipeRightGroup;

  @NonNull
  public final TextView swipeRightTextView;

  @NonNull
  public final ImageView tutorial;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Called only from bind; every argument has already been checked non-null.
   */
  private ActivityAssortedWallpaperBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout bottom, @NonNull ImageView close, @NonNull ConstraintLayout head,
      @NonNull ImageView label1, @NonNull TextView label2, @NonNull RecyclerView rcvIndex,
      @NonNull TextView setup, @NonNull ImageView swipeRight, @NonNull Group swipeRightGroup,
      @NonNull TextView swipeRightTextView, @NonNull ImageView tutorial,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootLayout = rootLayout;
    this.bottom = bottom;
    this.close = close;
    this.head = head;
    this.label1 = label1;
    this.label2 = label2;
    this.rcvIndex = rcvIndex;
    this.setup = setup;
    this.swipeRight = swipeRight;
    this.swipeRightGroup = swipeRightGroup;
    this.swipeRightTextView = swipeRightTextView;
    this.tutorial = tutorial;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view this layout's own root; with true, the inflater would
    // return the parent instead, and bind would search and cast that.
    View root = inflater.inflate(R.layout.activity_assorted_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Because id is assigned before every lookup, leaving the block by break keeps the id of the
    // absent view for the message below.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // This id and several below come from the other imported R class, written by full name.
      // findViewById compares only the integer, which must equal the id used in this layout.
      id = com.gallarex.xdzmbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // The resource names use underscores (label_1, label_2) while the fields drop them, so
      // searching the layout for label1 finds nothing.
      id = R.id.label_1;
      ImageView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.rcvIndex;
      RecyclerView rcvIndex = rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.setup;
      TextView setup = rootView.findViewById(id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.swipeRight;
      ImageView swipeRight = rootView.findViewById(id);
      if (swipeRight == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.swipeRightGroup;
      Group swipeRightGroup = rootView.findViewById(id);
      if (swipeRightGroup == null) {
        break missingId;
      }

      id = R.id.swipeRightTextView;
      TextView swipeRightTextView = rootView.findViewById(id);
      if (swipeRightTextView == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.tutorial;
      ImageView tutorial = rootView.findViewById(id);
      if (tutorial == null) {
        break missingId;
      }

      id = com.gallarex.xdzmbz.R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose top view is not a ConstraintLayout fails
      // here with ClassCastException even though all children were found.
      return new ActivityAssortedWallpaperBinding((ConstraintLayout) rootView, bottom, close, head,
          label1, label2, rcvIndex, setup, swipeRight, swipeRightGroup, swipeRightTextView,
          tutorial, videoRecyclerView);
    }
    // Yields package:type/name for the id kept from the failed lookup; an id these resources do
    // not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("") + missingId);
  }
}
