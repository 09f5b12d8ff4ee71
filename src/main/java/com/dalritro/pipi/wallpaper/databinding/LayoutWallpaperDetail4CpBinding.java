/*
 * Wraps an inflated layout_wallpaper_detail_4_cp view tree and exposes its twenty-eight child
 * views as public final fields, so callers don't repeat findViewById lookups. Both inflate
 * overloads inflate the layout detached, optionally add it to a parent, and then pass the root to
 * bind. bind resolves each id in field order and calls the private constructor only when every
 * view is present. The first missing id, in that order, is reported through an exception that
 * carries its resource name. Every view the binding holds is therefore non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.CipherFacade;

public final class LayoutWallpaperDetail4CpBinding implements ViewBinding {
    /**
     * The inflated top-level view. It is private and exposed only through getRoot, and bind
     * requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public view fields are assigned once in the constructor and never reassigned. Each is
     * non-null because bind checks every lookup before constructing the binding.
     */
    @NonNull
    public final LinearLayout btPreView4Cp;

    @NonNull
    public final LinearLayout btSetWallpaper4Cp;

    @NonNull
    public final ConstraintLayout clCharge;

    @NonNull
    public final FrameLayout flDetailAd;

    @NonNull
    public final FrameLayout flDetailVideoAd;

    /**
     * Declared as a RelativeLayout, so the cast in bind requires the view under
     * R.id.flLoadDetailAd to be a RelativeLayout. A FrameLayout there would throw a
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout flLoadDetailAd;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final CircleImageView imgAuthor;

    @NonNull
    public final ImageView imgVipTag4Wallpaper;

    @NonNull
    public final ImageView ivCharge;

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
    public final LinearLayout llSetRoot4Coupling;

    @NonNull
    public final LottieAnimationView pb;

    @NonNull
    public final RecyclerView rcvDetailTag;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rlProgress;

    /**
     * Typed as ExoPlayer's StyledPlayerView. bind casts the view under R.id.surfaceView to that
     * class, so the XML must declare that type.
     */
    @NonNull
    public final StyledPlayerView surfaceView;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvCharge;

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
     * Private, so instances come only from bind. Each argument maps one-to-one onto the field of
     * the same name, in declaration order.
     */
    private LayoutWallpaperDetail4CpBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btPreView4Cp, @NonNull LinearLayout btSetWallpaper4Cp,
            @NonNull ConstraintLayout clCharge, @NonNull FrameLayout flDetailAd,
            @NonNull FrameLayout flDetailVideoAd, @NonNull RelativeLayout flLoadDetailAd,
            @NonNull FrameLayout flRoot, @NonNull CircleImageView imgAuthor,
            @NonNull ImageView imgVipTag4Wallpaper, @NonNull ImageView ivCharge,
            @NonNull ImageView ivCollect, @NonNull ImageView ivDetail,
            @NonNull ImageView ivDownload, @NonNull ImageView ivLike,
            @NonNull ImageView ivShare, @NonNull LinearLayout llSetRoot4Coupling,
            @NonNull LottieAnimationView pb, @NonNull RecyclerView rcvDetailTag,
            @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlProgress,
            @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor,
            @NonNull TextView tvCharge, @NonNull TextView tvCollect, @NonNull TextView tvDesc,
            @NonNull TextView tvDownload, @NonNull TextView tvLikeCount, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.btPreView4Cp = btPreView4Cp;
        this.btSetWallpaper4Cp = btSetWallpaper4Cp;
        this.clCharge = clCharge;
        this.flDetailAd = flDetailAd;
        this.flDetailVideoAd = flDetailVideoAd;
        this.flLoadDetailAd = flLoadDetailAd;
        this.flRoot = flRoot;
        this.imgAuthor = imgAuthor;
        this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
        this.ivCharge = ivCharge;
        this.ivCollect = ivCollect;
        this.ivDetail = ivDetail;
        this.ivDownload = ivDownload;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.llSetRoot4Coupling = llSetRoot4Coupling;
        this.pb = pb;
        this.rcvDetailTag = rcvDetailTag;
        this.rl1 = rl1;
        this.rlProgress = rlProgress;
        this.surfaceView = surfaceView;
        this.tvAuthor = tvAuthor;
        this.tvCharge = tvCharge;
        this.tvCollect = tvCollect;
        this.tvDesc = tvDesc;
        this.tvDownload = tvDownload;
        this.tvLikeCount = tvLikeCount;
        this.tvShare = tvShare;
    }

    /**
     * Fulfils ViewBinding. It returns the root bind was given, the same instance on every call,
     * typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached form: it passes a null parent and false, so the returned root has no parent and no
     * parent-derived layout params.
     */
    @NonNull
    public static LayoutWallpaperDetail4CpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers choose whether to attach. The inflater itself is always told not to attach, and
     * attaching happens afterwards when requested.
     */
    @NonNull
    public static LayoutWallpaperDetail4CpBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is the view bind needs. A non-null parent still provides the layout params.
        View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_cp, parent, false);
        // addView runs only on request. If attachToParent is true and parent is null, this line
        // throws a NullPointerException, so a parent is required whenever attaching is asked for.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach. A lookup failure in bind therefore leaves the root
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutWallpaperDetail4CpBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. When a lookup fails and breaks out, it still holds
        // that id for the error message.
        int id;
        // Each null result breaks out of this labeled block to the throw below. The only normal
        // exit is the return at its end.
        missingId: {
            id = R.id.btPreView4Cp;
            // findViewById checks rootView itself and its descendants. The cast throws a
            // ClassCastException if the found view is of another type, separately from the null
            // check.
            LinearLayout btPreView4Cp = (LinearLayout) rootView.findViewById(id);
            if (btPreView4Cp == null) {
                break missingId;
            }

            id = R.id.btSetWallpaper4Cp;
            LinearLayout btSetWallpaper4Cp = (LinearLayout) rootView.findViewById(id);
            if (btSetWallpaper4Cp == null) {
                break missingId;
            }

            // Several ids in this method are written with a fully qualified R class rather than
            // the imported one. Either way the constant resolves to an int, and rootView must
            // contain a view with that int.
            id = com.gallarex.xdzmbz.R.id.clCharge;
            ConstraintLayout clCharge = (ConstraintLayout) rootView.findViewById(id);
            if (clCharge == null) {
                break missingId;
            }

            id = R.id.flDetailAd;
            FrameLayout flDetailAd = (FrameLayout) rootView.findViewById(id);
            if (flDetailAd == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.flDetailVideoAd;
            FrameLayout flDetailVideoAd = (FrameLayout) rootView.findViewById(id);
            if (flDetailVideoAd == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.flLoadDetailAd;
            RelativeLayout flLoadDetailAd = (RelativeLayout) rootView.findViewById(id);
            if (flLoadDetailAd == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.flRoot;
            FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
            if (flRoot == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgAuthor;
            CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
            if (imgAuthor == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgVipTag4Wallpaper;
            ImageView imgVipTag4Wallpaper = (ImageView) rootView.findViewById(id);
            if (imgVipTag4Wallpaper == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivCharge;
            ImageView ivCharge = (ImageView) rootView.findViewById(id);
            if (ivCharge == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivCollect;
            ImageView ivCollect = (ImageView) rootView.findViewById(id);
            if (ivCollect == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivDetail;
            ImageView ivDetail = (ImageView) rootView.findViewById(id);
            if (ivDetail == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivDownload;
            ImageView ivDownload = (ImageView) rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivLike;
            ImageView ivLike = (ImageView) rootView.findViewById(id);
            if (ivLike == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivShare;
            ImageView ivShare = (ImageView) rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.llSetRoot4Coupling;
            LinearLayout llSetRoot4Coupling = (LinearLayout) rootView.findViewById(id);
            if (llSetRoot4Coupling == null) {
                break missingId;
            }

            id = R.id.pb;
            LottieAnimationView pb = (LottieAnimationView) rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.rcvDetailTag;
            RecyclerView rcvDetailTag = (RecyclerView) rootView.findViewById(id);
            if (rcvDetailTag == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
            if (rl1 == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.rlProgress;
            RelativeLayout rlProgress = (RelativeLayout) rootView.findViewById(id);
            if (rlProgress == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.surfaceView;
            StyledPlayerView surfaceView = (StyledPlayerView) rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            // The XML ids tv_author here and tv_like_count below are snake_case, unlike their
            // camelCase fields. Renaming either id in the layout means changing this lookup too.
            id = com.gallarex.xdzmbz.R.id.tv_author;
            TextView tvAuthor = (TextView) rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvCharge;
            TextView tvCharge = (TextView) rootView.findViewById(id);
            if (tvCharge == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvCollect;
            TextView tvCollect = (TextView) rootView.findViewById(id);
            if (tvCollect == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvDesc;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = (TextView) rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv_like_count;
            TextView tvLikeCount = (TextView) rootView.findViewById(id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = (TextView) rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Runs only after all twenty-eight lookups have succeeded. The root cast is the final
            // check, so a root that is not a ConstraintLayout fails after every child was found.
            return new LayoutWallpaperDetail4CpBinding((ConstraintLayout) rootView, btPreView4Cp,
                    btSetWallpaper4Cp, clCharge, flDetailAd, flDetailVideoAd, flLoadDetailAd, flRoot,
                    imgAuthor, imgVipTag4Wallpaper, ivCharge, ivCollect, ivDetail, ivDownload,
                    ivLike, ivShare, llSetRoot4Coupling, pb, rcvDetailTag, rl1, rlProgress,
                    surfaceView, tvAuthor, tvCharge, tvCollect, tvDesc, tvDownload, tvLikeCount,
                    tvShare);
        }
        // Only the first missing id, in lookup order, is reported. For example, if both clCharge
        // and tvShare are absent, the error names clCharge. getResourceName gives the full
        // package:type/entry name and throws Resources.NotFoundException for an id these resources
        // don't know.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the string CipherFacade.decode returns, followed by the resource name, so
        // the exception text alone identifies the missing view.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
