/*
 * Wraps the item_video_community_list layout so callers can reach its views without repeated
 * lookups. Both inflate overloads build the view tree from the layout resource, then hand the root
 * to bind. bind looks up the imgCover ImageView and stores it with the root. If that view is
 * absent, bind throws a NullPointerException naming the view's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemVideoCommunityListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCover;

    private ItemVideoCommunityListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView imgCover) {
        this.rootView = rootView;
        this.imgCover = imgCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoCommunityListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets the parent supply layout parameters. Attaching is done by
        // hand below, so bind always receives the inflated root rather than the parent that
        // inflate would otherwise return.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_video_community_list, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true. The one-argument
            // overload passes null with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoCommunityListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and lands on the shared error
        // path, with id still holding the id that was searched for.
        missingId: {
            id = R.id.imgCover;
            ImageView imgCover = (ImageView) rootView.findViewById(id);
            if (imgCover == null) {
                break missingId;
            }

            return new ItemVideoCommunityListBinding((ConstraintLayout) rootView, imgCover);
        }
        String missingId = CipherFacade.keyedTransform("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
