/*
 * Binds the tag header layout, a ConstraintLayout holding four text views. It can be inflated on
 * its own, or bound to a header view already inflated inside a larger layout, as the tag list
 * binding does. bind resolves the four ids in order and keeps them as final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class LayoutActWallPaperListForTagHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView detailedFollowState;

  @NonNull
  public final TextView detailsInfo;

  @NonNull
  public final TextView followPeople;

  @NonNull
  public final TextView titleName;

  private LayoutActWallPaperListForTagHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView detailedFollowState, @NonNull TextView detailsInfo,
      @NonNull TextView followPeople, @NonNull TextView titleName) {
    this.rootLayout = rootLayout;
    this.detailedFollowState = detailedFollowState;
    this.detailsInfo = detailsInfo;
    this.followPeople = followPeople;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the header's own root for bind. Adding it to parent is manual, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_act_wall_paper_list_for_tag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order here is detailed_follow_state, details_info, follow_people, tvTitleName. When
    // several are missing, only the first one in that order is reported, because id is overwritten
    // just before each lookup.
    missingId: {
      id = R.id.detailed_follow_state;
      TextView detailedFollowState = rootView.findViewById(R.id.detailed_follow_state);
      if (detailedFollowState == null) {
        break missingId;
      }

      id = R.id.details_info;
      TextView detailsInfo = rootView.findViewById(R.id.details_info);
      if (detailsInfo == null) {
        break missingId;
      }

      id = R.id.follow_people;
      TextView followPeople = rootView.findViewById(R.id.follow_people);
      if (followPeople == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView titleName = rootView.findViewById(R.id.tvTitleName);
      if (titleName == null) {
        break missingId;
      }

      // When reached from the tag list binding, the view passed in is the details_title view,
      // which must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutActWallPaperListForTagHeaderBinding((ConstraintLayout) rootView,
          detailedFollowState, detailsInfo, followPeople, titleName);
    }
    // Names the first missing child through its resource name, taken from the id stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.decode("").concat(missingId));
  }
}
