/*
 * Wraps an inflated item_gravity_preview layout and keeps direct references to seven of its child
 * views, so callers do not need to call findViewById again. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up each child in a fixed order and builds the
 * instance through the private constructor. If any id cannot be found, the lookups stop at that id
 * and bind throws a NullPointerException whose message ends with that id's resource name, so no
 * partly filled binding is ever returned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

/**
 * Binding class for item_gravity_preview layout
 */
public final class ItemGravityPreviewBinding implements ViewBinding {
    /**
     * This is the layout root, and bind casts the view it is given to ConstraintLayout. A layout
     * whose top-level element is of another type fails with a ClassCastException before any
     * binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView vipTagImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ImageView previewBackground;

    @NonNull
    public final FrameLayout previewView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final com.dalritro.pipi.wallpaper.detail.elment.BoomTextView setWallpaperText;

    private ItemGravityPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView vipTagImage,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull ImageView previewBackground,
            @NonNull FrameLayout previewView,
            @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout progressLayout,
            @NonNull com.dalritro.pipi.wallpaper.detail.elment.BoomTextView setWallpaperText) {
        this.rootView = rootView;
        this.vipTagImage = vipTagImage;
        this.loadingAnimation = loadingAnimation;
        this.previewBackground = previewBackground;
        this.previewView = previewView;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.setWallpaperText = setWallpaperText;
    }

    /**
     * Returns the exact view that was passed to bind, which is the root that the ViewBinding
     * contract expects.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's own layout params are not
     * filled in from any container.
     */
    @NonNull
    public static ItemGravityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGravityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // left to the explicit addView below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_gravity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGravityPreviewBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the view that was
        // not found, and the code after the labeled block reports that id.
        int id;
        // Each lookup breaks out of this block on a null result, so the constructor is reached
        // only when all seven views resolved. For example, if pb is missing, the search stops
        // there and the later ids are never looked up.
        missingId: {
        id = R.id.imgVipTag4Wallpaper;
        ImageView vipTagImage = rootView.findViewById(id);
        if (vipTagImage == null) {
            break missingId;
        }

        id = com.dalritro.pipi.wallpaper.R.id.pb;
        LottieAnimationView loadingAnimation = rootView.findViewById(id);
        if (loadingAnimation == null) {
            break missingId;
        }

        id = R.id.previewBackground;
        ImageView previewBackground = rootView.findViewById(id);
        if (previewBackground == null) {
            break missingId;
        }

        id = R.id.previewView;
        FrameLayout previewView = rootView.findViewById(id);
        if (previewView == null) {
            break missingId;
        }

        id = com.dalritro.pipi.wallpaper.R.id.rl1;
        RelativeLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            break missingId;
        }

        id = R.id.rlProgress;
        RelativeLayout progressLayout = rootView.findViewById(id);
        if (progressLayout == null) {
            break missingId;
        }

        id = R.id.tvSetWallpaper;
        com.dalritro.pipi.wallpaper.detail.elment.BoomTextView setWallpaperText = rootView.findViewById(id);
        if (setWallpaperText == null) {
            break missingId;
        }

        // The cast is safe to reach only after every lookup succeeded, and it fails if the root is
        // not a ConstraintLayout.
        return new ItemGravityPreviewBinding((ConstraintLayout) rootView, vipTagImage,
                loadingAnimation, previewBackground, previewView, contentLayout,
                progressLayout, setWallpaperText);
    }

    // Reached only through a break. This turns the numeric id into its package:type/entry resource
    // name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
}
}
