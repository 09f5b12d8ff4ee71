/*
 * Wraps an inflated layout_wallpaper_detail_4_charge view tree and exposes its twenty child views
 * as public final fields, so callers don't repeat findViewById lookups. Both inflate overloads end
 * in bind, and bind can also be called directly on a tree that already exists. bind resolves every
 * id in a fixed order and builds the instance only when all of them are found, so a constructed
 * binding never holds a null view. The first absent id stops the process with an exception that
 * names it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gallarex.xdzmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class LayoutWallpaperDetail4ChargeBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and handed out only through getRoot. bind casts
     * the supplied root to ConstraintLayout, so any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set once in the private constructor and never reassigned. It is
     * non-null because bind constructs the binding only after every lookup has returned a view.
     */
    @NonNull
    public final LinearLayout btSetChargeAnim;

    @NonNull
    public final LinearLayout btSetWallPaper;

    @NonNull
    public final ConstraintLayout clFloat;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final CircleImageView imgAuthor;

    @NonNull
    public final ImageView imgVipTag4Wallpaper;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivDetail;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llSetRoot4Charge;

    @NonNull
    public final RecyclerView rcvDetailTag;

    /**
     * Typed as ExoPlayer's StyledPlayerView, so the cast in bind needs the view under
     * R.id.surfaceView to be one, whatever its id suggests.
     */
    @NonNull
    public final StyledPlayerView surfaceView;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvShare;

    /**
     * Reached only from bind, which passes views that have already been checked for null. Each
     * argument is stored in the field of the same name.
     */
    private LayoutWallpaperDetail4ChargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btSetChargeAnim, @NonNull LinearLayout btSetWallPaper,
            @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot,
            @NonNull CircleImageView imgAuthor, @NonNull ImageView imgVipTag4Wallpaper,
            @NonNull ImageView ivCollect, @NonNull ImageView ivDetail,
            @NonNull ImageView ivDownload, @NonNull ImageView ivLike,
            @NonNull ImageView ivShare, @NonNull LinearLayout llSetRoot4Charge,
            @NonNull RecyclerView rcvDetailTag, @NonNull StyledPlayerView surfaceView,
            @NonNull TextView tvAuthor, @NonNull TextView tvCollect, @NonNull TextView tvDesc,
            @NonNull TextView tvDownload, @NonNull TextView tvLikeCount, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.btSetChargeAnim = btSetChargeAnim;
        this.btSetWallPaper = btSetWallPaper;
        this.clFloat = clFloat;
        this.flRoot = flRoot;
        this.imgAuthor = imgAuthor;
        this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
        this.ivCollect = ivCollect;
        this.ivDetail = ivDetail;
        this.ivDownload = ivDownload;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.llSetRoot4Charge = llSetRoot4Charge;
        this.rcvDetailTag = rcvDetailTag;
        this.surfaceView = surfaceView;
        this.tvAuthor = tvAuthor;
        this.tvCollect = tvCollect;
        this.tvDesc = tvDesc;
        this.tvDownload = tvDownload;
        this.tvLikeCount = tvLikeCount;
        this.tvShare = tvShare;
    }

    /**
     * Fulfils the ViewBinding contract by returning the ConstraintLayout that bind received, the
     * same instance on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree by passing a null parent and false. The inflated root therefore has
     * no parent and gets no layout params from one.
     */
    @NonNull
    public static LayoutWallpaperDetail4ChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWallpaperDetail4ChargeBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, and bind needs that root. A non-null parent still supplies the layout
        // params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_wallpaper_detail_4_charge, parent, false);
        // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
        // addView throws a NullPointerException here, so callers that ask to attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWallpaperDetail4ChargeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. A break leaves it at the id that failed, which lets the
        // error path below name the missing view.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw without nested ifs.
        // Control leaves the block normally only through the return at its end.
        missingId: {
            id = R.id.btSetChargeAnim;
            // findViewById searches rootView and its descendants. If a view with this id exists
            // but has another type, the cast throws a ClassCastException, which is separate from
            // the null check.
            LinearLayout btSetChargeAnim = (LinearLayout) rootView.findViewById(id);
            if (btSetChargeAnim == null) {
                break missingId;
            }

            id = R.id.btSetWallPaper;
            LinearLayout btSetWallPaper = (LinearLayout) rootView.findViewById(id);
            if (btSetWallPaper == null) {
                break missingId;
            }

            id = R.id.clFloat;
            ConstraintLayout clFloat = (ConstraintLayout) rootView.findViewById(id);
            if (clFloat == null) {
                break missingId;
            }

            id = R.id.flRoot;
            FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.imgAuthor;
            CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
            if (imgAuthor == null) {
                break missingId;
            }

            id = R.id.imgVipTag4Wallpaper;
            ImageView imgVipTag4Wallpaper = (ImageView) rootView.findViewById(id);
            if (imgVipTag4Wallpaper == null) {
                break missingId;
            }

            id = R.id.ivCollect;
            ImageView ivCollect = (ImageView) rootView.findViewById(id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ivDetail;
            ImageView ivDetail = (ImageView) rootView.findViewById(id);
            if (ivDetail == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            ImageView ivDownload = (ImageView) rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = (ImageView) rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = (ImageView) rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.llSetRoot4Charge;
            LinearLayout llSetRoot4Charge = (LinearLayout) rootView.findViewById(id);
            if (llSetRoot4Charge == null) {
                break missingId;
            }

            id = R.id.rcvDetailTag;
            RecyclerView rcvDetailTag = (RecyclerView) rootView.findViewById(id);
            if (rcvDetailTag == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            StyledPlayerView surfaceView = (StyledPlayerView) rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            // The XML ids here are snake_case (tv_author, and tv_like_count below) while the
            // fields are camelCase. Renaming either id in the layout must be matched in this
            // lookup.
            id = R.id.tv_author;
            TextView tvAuthor = (TextView) rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = (TextView) rootView.findViewById(id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvDownload;
            TextView tvDownload = (TextView) rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = (TextView) rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvShare;
            TextView tvShare = (TextView) rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Runs only when all twenty lookups returned a view. The root cast comes last, so a
            // root that is not a ConstraintLayout fails only after every child was found.
            return new LayoutWallpaperDetail4ChargeBinding((ConstraintLayout) rootView,
                    btSetChargeAnim, btSetWallPaper, clFloat, flRoot, imgAuthor,
                    imgVipTag4Wallpaper, ivCollect, ivDetail, ivDownload, ivLike, ivShare,
                    llSetRoot4Charge, rcvDetailTag, surfaceView, tvAuthor, tvCollect, tvDesc,
                    tvDownload, tvLikeCount, tvShare);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, a
        // missing ivLike gives a name ending in id/ivLike. It throws Resources.NotFoundException
        // if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the text CipherFacade.decode returns with the resource name appended, so
        // the missing view can be identified from the exception alone.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
