/*
 * Binds the layout_user_info_activity screen, whose LinearLayout root holds a title include and
 * four item includes. Instead of bare views, bind looks up each include by id and passes it to the
 * nested binding class. This gives one ViewCommentTitleBinding and four separate
 * LayoutUserInfoItemBinding instances, one each for age, avatar, gender and name. A missing
 * include makes this bind throw; a missing view inside an include makes the nested bind throw
 * before this one finishes.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class LayoutUserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nested binding over the include_title view, so the title's children are reached through it.
   */
  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  /**
   * Each of the four item fields is a separate binding over its own include, so the same item
   * layout can be reused without its child ids clashing.
   */
  @NonNull
  public final LayoutUserInfoItemBinding ageItem;

  @NonNull
  public final LayoutUserInfoItemBinding avatarItem;

  @NonNull
  public final LayoutUserInfoItemBinding genderItem;

  @NonNull
  public final LayoutUserInfoItemBinding nameItem;

  /**
   * Private; takes the root plus the five nested bindings that bind has already built.
   */
  private LayoutUserInfoActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull LayoutUserInfoItemBinding ageItem,
      @NonNull LayoutUserInfoItemBinding avatarItem,
      @NonNull LayoutUserInfoItemBinding genderItem,
      @NonNull LayoutUserInfoItemBinding nameItem) {
    this.rootLayout = rootLayout;
    this.titleBinding = titleBinding;
    this.ageItem = ageItem;
    this.avatarItem = avatarItem;
    this.genderItem = genderItem;
    this.nameItem = nameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated root as the return value; when attaching is asked
    // for, the view is added by hand below.
    View root = inflater.inflate(R.layout.layout_user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step finds the include's root and binds it at once, so a failure inside an include
    // stops the whole bind at that point.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // If the title include lacks any view that ViewCommentTitleBinding needs, its bind throws
      // here and the later includes are never looked up.
      ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);

      // The four item include ids are all taken from the com.gallarex.xdzmbz R class.
      id = com.gallarex.xdzmbz.R.id.userInfoAgeInclude;
      View userInfoAgeInclude = rootView.findViewById(id);
      if (userInfoAgeInclude == null) {
        break missingId;
      }
      // Each item binding searches only inside its own include, so the four items keep separate
      // references to their child views.
      LayoutUserInfoItemBinding ageItem = LayoutUserInfoItemBinding.bind(userInfoAgeInclude);

      id = com.gallarex.xdzmbz.R.id.userInfoAvatarInclude;
      View userInfoAvatarInclude = rootView.findViewById(id);
      if (userInfoAvatarInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding avatarItem = LayoutUserInfoItemBinding.bind(userInfoAvatarInclude);

      id = com.gallarex.xdzmbz.R.id.userInfoGenderInclude;
      View userInfoGenderInclude = rootView.findViewById(id);
      if (userInfoGenderInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding genderItem = LayoutUserInfoItemBinding.bind(userInfoGenderInclude);

      id = com.gallarex.xdzmbz.R.id.userInfoNameInclude;
      View userInfoNameInclude = rootView.findViewById(id);
      if (userInfoNameInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding nameItem = LayoutUserInfoItemBinding.bind(userInfoNameInclude);

      // Reached only when all five includes and their children were found; the root must be a
      // LinearLayout.
      return new LayoutUserInfoActivityBinding((LinearLayout) rootView, titleBinding, ageItem,
          avatarItem, genderItem, nameItem);
    }
    // Names only an include that is missing at this level; a missing child inside an include is
    // reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is keyedTransform's result followed by the include's resource name.
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
  }
}
