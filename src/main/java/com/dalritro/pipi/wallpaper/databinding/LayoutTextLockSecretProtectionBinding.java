/*
 * Gives typed access to the secret-protection panel layout: an answer EditText, two ImageViews, a
 * confirm TextView, a header ConstraintLayout, an issues TextView, an IssuesPopLayout and four
 * label TextViews. inflate turns the layout resource into a view tree and hands it to bind. bind
 * checks the eleven child ids in declaration order and constructs the holder only once all are
 * found. A missing view stops the lookups at that point and is reported by resource name in a
 * NullPointerException, so a constructed holder has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.lock.secret.IssuesPopLayout;

import unnamed.CipherFacade;

public final class LayoutTextLockSecretProtectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ImageView chooseIssues;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final TextView issues;

  @NonNull
  public final IssuesPopLayout issuesPopLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Private, so instances come only from bind, which has already found each argument under
   * rootView.
   */
  private LayoutTextLockSecretProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answer, @NonNull ImageView chooseIssues, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull ConstraintLayout head, @NonNull TextView issues,
      @NonNull IssuesPopLayout issuesPopLayout, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.answer = answer;
    this.chooseIssues = chooseIssues;
    this.close = close;
    this.confirm = confirm;
    this.head = head;
    this.issues = issues;
    this.issuesPopLayout = issuesPopLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because the view is added through
    // addView on it rather than by the inflater.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_secret_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the first absent
      // view. For example, if answer and chooseIssues exist but close does not, id holds
      // R.id.close.
      id = R.id.answer;
      EditText answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      // Some ids here and below are read from the wallpaper package's R class, while others use
      // the imported R. Each value must equal the id assigned in the inflated layout for
      // findViewById to match.
      id = com.dalritro.pipi.wallpaper.R.id.chooseIssues;
      ImageView chooseIssues = rootView.findViewById(id);
      if (chooseIssues == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.issues;
      TextView issues = rootView.findViewById(id);
      if (issues == null) {
        break missingId;
      }

      id = R.id.issuesPopLayout;
      // The result is typed as IssuesPopLayout, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      IssuesPopLayout issuesPopLayout = rootView.findViewById(id);
      if (issuesPopLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. Because the root itself is cast, bind also
      // requires the layout's top element to be a ConstraintLayout.
      return new LayoutTextLockSecretProtectionBinding((ConstraintLayout) rootView, answer,
          chooseIssues, close, confirm, head, issues, issuesPopLayout, label1, label2, label3,
          label4);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, which
    // would surface instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the transformed prefix followed by the name of the missing id.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
