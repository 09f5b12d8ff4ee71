/*
 * Binds the item_day_recommend_day_list layout into a holder with eight child views: a
 * ConstraintLayout, two ImageViews, a RecyclerView and four TextViews. inflate creates the tree
 * and passes it to bind, which looks up each child in a fixed order and returns the holder only if
 * every one is present. The first lookup that returns null ends the search, and the method throws
 * with that view's resource name, so no holder has a null field.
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

public final class ItemDayRecommendDayListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout inside the item, separate from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * The holder only stores this RecyclerView; nothing here sets an adapter or a layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView lineText;

    @NonNull
    public final TextView monthText;

    private ItemDayRecommendDayListBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2, @NonNull ImageView view, @NonNull ImageView view2, @NonNull RecyclerView view3, @NonNull TextView view4, @NonNull TextView view5, @NonNull TextView view6, @NonNull TextView view7) {
        this.rootLayout = layout;
        this.container = layout2;
        this.leftImage = view;
        this.rightImage = view2;
        this.detailList = view3;
        this.dayText = view4;
        this.descText = view5;
        this.lineText = view6;
        this.monthText = view7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the layout constant comes from the imported com.dalritro.pipi.wallpaper package,
        // the same package bind uses for some of its ids.
        final View view = inflater.inflate(R.layout.item_day_recommend_day_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemDayRecommendDayListBinding bind(@NonNull View view) {
        // Ids come from two packages. container, both images and lineText use the imported
        // com.dalritro.pipi.wallpaper ids, while detailList, dayText, descText and monthText use
        // com.gallarex.xdzmbz ids. All eight must exist in the inflated tree.
        int id;
        final ConstraintLayout container = view.findViewById(id = R.id.cl);
        if (container != null) {
            final ImageView leftImage = view.findViewById(id = R.id.imgLeft);
            if (leftImage != null) {
                final ImageView rightImage = view.findViewById(id = R.id.imgRight);
                if (rightImage != null) {
                    final RecyclerView detailList = view.findViewById(id = com.gallarex.xdzmbz.R.id.recommended_detailed_list);
                    if (detailList != null) {
                        final TextView dayText = view.findViewById(id = com.gallarex.xdzmbz.R.id.tvDD);
                        if (dayText != null) {
                            final TextView descText = view.findViewById(id = com.gallarex.xdzmbz.R.id.tvDes);
                            if (descText != null) {
                                final TextView lineText = view.findViewById(id = R.id.tvLine);
                                if (lineText != null) {
                                    final TextView monthText = view.findViewById(id = com.gallarex.xdzmbz.R.id.tvYYMM);
                                    if (monthText != null) {
                                        return new ItemDayRecommendDayListBinding((ConstraintLayout) view, container, leftImage, rightImage, detailList, dayText, descText, lineText, monthText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any nested check fails, and the message names the first missing child. For
        // example, a layout lacking imgRight throws after container and leftImage are found,
        // before detailList is searched.
        final String name = view.getResources().getResourceName(id);
        throw new NullPointerException(
                CipherFacade.keyedTransform("").concat(name));
    }
}
