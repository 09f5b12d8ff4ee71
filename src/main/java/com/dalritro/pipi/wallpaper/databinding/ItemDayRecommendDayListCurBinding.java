/*
 * Binds the item_day_recommend_day_list_cur layout into a holder with eight children besides its
 * ConstraintLayout root. The inflate overloads build the tree without letting the inflater attach
 * it, then defer to bind, which resolves the children one by one in a fixed order. Fields are
 * filled only if all eight lookups succeed. Otherwise bind throws with the resource name of the
 * first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemDayRecommendDayListCurBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView curDayText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView curMonthText;

    /**
     * Looked up under the same recommended_detailed_list id that ItemDayRecommendDayListBinding
     * uses for its list.
     */
    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final TextView firstLineText;

    @NonNull
    public final TextView curDescText;

    /**
     * Several parameters share a type: four TextViews and two ImageViews. The compiler cannot
     * catch swapped arguments, so the argument order in bind must match this parameter order.
     */
    private ItemDayRecommendDayListCurBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2, @NonNull TextView view, @NonNull ImageView view2, @NonNull ImageView view3, @NonNull TextView view4, @NonNull RecyclerView view5, @NonNull TextView view6, @NonNull TextView view7) {
        this.rootLayout = layout;
        this.container = layout2;
        this.curDayText = view;
        this.leftImage = view2;
        this.rightImage = view3;
        this.curMonthText = view4;
        this.detailList = view5;
        this.firstLineText = view6;
        this.curDescText = view7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemDayRecommendDayListCurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayRecommendDayListCurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView, so a parent must be passed
        // whenever attachment is requested.
        final View view = inflater.inflate(R.layout.item_day_recommend_day_list_cur, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDayRecommendDayListCurBinding bind(@NonNull View view) {
        // Ids come from two packages. cl, imgLeftCur and imgRightCur come from the imported
        // com.dalritro.pipi.wallpaper, and the other five from com.gallarex.xdzmbz.
        int id;
        final ConstraintLayout container = view.findViewById(id = R.id.cl);
        if (container != null) {
            final TextView curDayText = view.findViewById(id = com.gallarex.xdzmbz.R.id.ddCur);
            if (curDayText != null) {
                final ImageView leftImage = view.findViewById(id = R.id.imgLeftCur);
                if (leftImage != null) {
                    final ImageView rightImage = view.findViewById(id = R.id.imgRightCur);
                    if (rightImage != null) {
                        final TextView curMonthText = view.findViewById(id = com.gallarex.xdzmbz.R.id.mmCur);
                        if (curMonthText != null) {
                            final RecyclerView detailList = view.findViewById(id = com.gallarex.xdzmbz.R.id.recommended_detailed_list);
                            if (detailList != null) {
                                final TextView firstLineText = view.findViewById(id = com.gallarex.xdzmbz.R.id.tv1);
                                if (firstLineText != null) {
                                    final TextView curDescText = view.findViewById(id = com.gallarex.xdzmbz.R.id.tvDesCur);
                                    if (curDescText != null) {
                                        // All eight children were found. The cast to
                                        // ConstraintLayout throws ClassCastException if the
                                        // layout's root is another type.
                                        return new ItemDayRecommendDayListCurBinding((ConstraintLayout) view, container, curDayText, leftImage, rightImage, curMonthText, detailList, firstLineText, curDescText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last value assigned before a null result. For example, a layout missing tv1
        // produces a message naming tv1, even though ddCur, mmCur and the list were found.
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException(
                CipherFacade.keyedTransform("").concat(name));
    }
}
