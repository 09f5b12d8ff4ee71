/*
 * Binds base_tab_layout: a ConstraintLayout holding an icon, a CategoryPopLayout, a nested
 * no-network section, a MinAbleTabLayout and a ViewPager2. inflate builds the view tree and hands
 * it to bind. bind looks up each child by id in a fixed order and creates the binding only when
 * all of them are found. The nested section is wrapped in its own NoNetLayoutBinding during the
 * same pass. The first lookup that comes back null stops the search and raises a
 * NullPointerException whose message ends with that id's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.gallarex.xdzmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

public final class BaseTabLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView moreOptionsIcon;

    @NonNull
    public final CategoryPopLayout moreOptionsLayout;

    /**
     * Holds a child binding rather than a raw view; the section's root view is reached through
     * that object's ViewBinding getRoot.
     */
    @NonNull
    public final NoNetLayoutBinding noNetRoot;

    @NonNull
    public final MinAbleTabLayout options;

    @NonNull
    public final ViewPager2 viewPager;

    private BaseTabLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView moreOptionsIcon,
                                 @NonNull CategoryPopLayout moreOptionsLayout,
                                 @NonNull NoNetLayoutBinding noNetRoot, @NonNull MinAbleTabLayout options,
                                 @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.moreOptionsIcon = moreOptionsIcon;
        this.moreOptionsLayout = moreOptionsLayout;
        this.noNetRoot = noNetRoot;
        this.options = options;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view; only attachToParent decides whether
        // the view is added to parent, which must then be non-null.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.base_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTabLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the child that was not
        // found. For example, if baseTabOptions is absent, the icon, pop layout and no-net lookups
        // succeed, id is left at baseTabOptions, and that name goes into the message.
        int id;
        missingId: {
            id = R.id.baseTabMoreOptionsIcon;
            ImageView moreOptionsIcon = rootView.findViewById(id);
            if (moreOptionsIcon == null) {
                break missingId;
            }

            id = R.id.baseTabMoreOptionsLayout;
            CategoryPopLayout moreOptionsLayout = rootView.findViewById(id);
            if (moreOptionsLayout == null) {
                break missingId;
            }

            id = R.id.baseTabNoNetRoot;
            View noNetRoot = rootView.findViewById(id);
            if (noNetRoot == null) {
                break missingId;
            }
            // The nested section is wrapped as soon as it is found, before the tab strip and pager
            // are looked up.
            NoNetLayoutBinding binding_noNetRoot = NoNetLayoutBinding.bind(noNetRoot);

            id = R.id.baseTabOptions;
            MinAbleTabLayout options = rootView.findViewById(id);
            if (options == null) {
                break missingId;
            }

            id = R.id.baseTabViewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here; a root of another type throws
            // ClassCastException after all lookups have succeeded.
            return new BaseTabLayoutBinding((ConstraintLayout) rootView, moreOptionsIcon,
                    moreOptionsLayout, binding_noNetRoot, options, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(unnamed.CipherFacade.keyedTransform("").concat(missingId));
    }
}
