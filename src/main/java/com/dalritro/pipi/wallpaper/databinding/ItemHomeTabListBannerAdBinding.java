/*
 * Binds the item_home_tab_list_banner_ad layout, whose root view is itself the banner container,
 * so bind performs no child lookups. bind rejects a null view with a NullPointerException and
 * otherwise casts it to SuperFrameLayout. That one cast object is stored in both rootView and
 * bannerLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.CipherFacade;

/**
 * Binding class for item_home_tab_list_banner_ad layout
 */
public final class ItemHomeTabListBannerAdBinding implements ViewBinding {
    @NonNull
    private final SuperFrameLayout rootView;

    /**
     * This is the same object as rootView, so anything added to bannerLayout is added directly to
     * the root.
     */
    @NonNull
    public final SuperFrameLayout bannerLayout;

    private ItemHomeTabListBannerAdBinding(@NonNull SuperFrameLayout rootView,
            @NonNull SuperFrameLayout bannerLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public SuperFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent set to true calls addView on it
        // and therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_tab_list_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding bind(@NonNull View rootView) {
        // No id is involved in this check, so this message carries no resource name, unlike the
        // failure path in the other bindings.
        if (rootView == null) {
            throw new NullPointerException(CipherFacade.keyedTransform(""));

        }

        // Fails with a ClassCastException if the inflated root is not a SuperFrameLayout.
        SuperFrameLayout bannerLayout = (SuperFrameLayout) rootView;

        return new ItemHomeTabListBannerAdBinding((SuperFrameLayout) rootView, bannerLayout);
    }
}
