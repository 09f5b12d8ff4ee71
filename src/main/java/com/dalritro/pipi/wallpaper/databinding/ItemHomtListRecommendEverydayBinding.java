/*
 * Binds the daily recommendation item, a ConstraintLayout root with one ImageView and two
 * TextViews. inflate reads item_homt_list_recommend_everyday and passes its root to bind. bind
 * checks img1, tvDate and tvUpdateNum in that order and builds the instance only when all three
 * are present. The first missing view ends in a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class ItemHomtListRecommendEverydayBinding implements ViewBinding {
    
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView image1;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView updateNumText;
    
    /**
     * Private constructor; bind is its only caller and passes views it has already checked for
     * null.
     */
    private ItemHomtListRecommendEverydayBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView image1,
                                                 @NonNull TextView dateText,
                                                 @NonNull TextView updateNumText) {
        this.rootView = rootView;
        this.image1 = image1;
        this.dateText = dateText;
        this.updateNumText = updateNumText;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The layout and img1 come from the imported R class, while the two text ids in bind come
        // from the other one.
        View root = inflater.inflate(R.layout.item_homt_list_recommend_everyday, parent, false);
        // The parent must be non-null when attachToParent is true, since addView is called on it
        // before bind.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemHomtListRecommendEverydayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup; if img1 and tvDate are found but tvUpdateNum is not,
            // the block ends with id at tvUpdateNum and that name is reported.
            id = R.id.img1;
            ImageView image1 = rootView.findViewById(R.id.img1);
            if(image1 != null) {
                // Both text ids, and the values stored in id for them, are read from the other R
                // class, so the error path resolves the same resource that was searched for.
                id = com.gallarex.xdzmbz.R.id.tvDate;
                TextView dateText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvDate);
                if(dateText != null) {
                    id = com.gallarex.xdzmbz.R.id.tvUpdateNum;
                    TextView updateNumText = rootView.findViewById(com.gallarex.xdzmbz.R.id.tvUpdateNum);
                    if(updateNumText != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new ItemHomtListRecommendEverydayBinding(((ConstraintLayout)rootView),
                                image1, dateText, updateNumText);
                    }
                }
            }
        }
        // Reached only on a failed lookup; converts id to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the transformed prefix followed by that name.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
