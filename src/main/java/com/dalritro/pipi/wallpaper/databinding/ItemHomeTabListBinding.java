/*
 * Wraps one inflated home list card, whose root is a CardView, and exposes ten of its child views
 * as typed fields so callers need not look them up again. Either inflate overload reads the
 * item_home_tab_list layout and passes the resulting root to bind. bind finds the children by id
 * in a fixed order and builds an instance only when every one is present. If a lookup returns
 * null, bind stops there and throws a NullPointerException carrying that view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallarex.xdzmbz.R;

import unnamed.CipherFacade;

public final class ItemHomeTabListBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is the view passed to bind, cast to
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * bind sets each public view field only after it has found that view, so none of them is null
     * on a constructed instance.
     */
    @NonNull
    public final ConstraintLayout likeRootLayout;
    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final ImageView image21;
    @NonNull
    public final ImageView listItemImage;
    @NonNull
    public final ImageView textLockImage;
    @NonNull
    public final ImageView wallpaperTypeImage;
    @NonNull
    public final ImageView wechatImage;

    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView wallpaperNameText;


    /**
     * Private so that bind is the only way to build an instance, which keeps the non-null
     * guarantee on every field.
     */
    private ItemHomeTabListBinding(@NonNull CardView rootView,
                                   @NonNull ConstraintLayout likeRootLayout, @NonNull FrameLayout adLayout, @NonNull ImageView image21, @NonNull ImageView listItemImage, @NonNull ImageView textLockImage,
                                   @NonNull ImageView wallpaperTypeImage, @NonNull ImageView wechatImage, @NonNull RecyclerView tagList,
                                   @NonNull TextView likeCountText, @NonNull TextView wallpaperNameText) {
        this.rootView = rootView;
        this.likeRootLayout = likeRootLayout;
        this.adLayout = adLayout;
        this.image21 = image21;
        this.listItemImage = listItemImage;
        this.textLockImage = textLockImage;
        this.wallpaperTypeImage = wallpaperTypeImage;
        this.wechatImage = wechatImage;
        this.tagList = tagList;
        this.likeCountText = likeCountText;
        this.wallpaperNameText = wallpaperNameText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing; the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given, because inflate would
        // otherwise return the parent instead of the item root; here the parent only supplies
        // layout params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it;
        // the view is added before bind runs, so it stays in the parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListBinding bind(@NonNull View rootView) {
        // id is always set to the resource about to be looked up, so when control leaves the
        // labeled block it names the first view that was not found.
        int id;
        missingId:
        {
            // Each lookup is reached only if all earlier ones succeeded; for example, if
            // clLikeRoot, flHomeListItemAd and img21 resolve but imgHomeTabListItem does not, id
            // is left at imgHomeTabListItem and that name goes into the exception.
            id = R.id.clLikeRoot;
            ConstraintLayout likeRootLayout = rootView.findViewById(R.id.clLikeRoot);
            if (likeRootLayout != null) {
                id = R.id.flHomeListItemAd;
                FrameLayout adLayout = rootView.findViewById(R.id.flHomeListItemAd);
                if (adLayout != null) {
                    id = R.id.img21;
                    ImageView image21 = rootView.findViewById(R.id.img21);
                    if (image21 != null) {
                        id = R.id.imgHomeTabListItem;
                        ImageView listItemImage = rootView.findViewById(R.id.imgHomeTabListItem);
                        if (listItemImage != null) {
                            id = R.id.imgTextLock;
                            ImageView textLockImage = rootView.findViewById(R.id.imgTextLock);
                            if (textLockImage != null) {
                                id = R.id.imgWallpaperType;
                                ImageView wallpaperTypeImage = rootView.findViewById(R.id.imgWallpaperType);
                                if (wallpaperTypeImage != null) {
                                    id = R.id.imgWechat;
                                    ImageView wechatImage = rootView.findViewById(R.id.imgWechat);
                                    if (wechatImage != null) {
                                        // Unlike the ids around it, this id is read from the other
                                        // R class, and id is set from that same class so the error
                                        // path resolves the matching name.
                                        id = com.dalritro.pipi.wallpaper.R.id.rcvListTag;
                                        RecyclerView tagList = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rcvListTag);
                                        if (tagList != null) {
                                            id = R.id.tvLikeCount;
                                            TextView likeCountText = rootView.findViewById(R.id.tvLikeCount);
                                            if (likeCountText != null) {
                                                id = R.id.tvWallpaperName;
                                                TextView wallpaperNameText = rootView.findViewById(R.id.tvWallpaperName);
                                                if (wallpaperNameText != null) {
                                                    // The cast throws ClassCastException if the layout
                                                    // root is not a CardView, even when all ten children
                                                    // were found.
                                                    return new ItemHomeTabListBinding((CardView) rootView,
                                                            likeRootLayout, adLayout, image21, listItemImage, textLockImage,
                                                            wallpaperTypeImage, wechatImage, tagList,
                                                            likeCountText, wallpaperNameText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored int into its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the transformed prefix followed by that name.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
