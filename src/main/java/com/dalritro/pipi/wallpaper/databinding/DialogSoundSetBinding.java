/*
 * Holds typed references into the sound-setting dialog layout, whose root is a BLConstraintLayout.
 * The binding exposes a play button, a thumbnail, a type list, a set button, three text views and
 * a background view. inflate builds the tree and passes it to bind. bind takes the root itself as
 * contentLayout, then finds the other eight views by id in sequence. If any of those eight is
 * missing, it throws a NullPointerException with that view's resource name and creates no binding.
 * rootView and contentLayout therefore always refer to the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * 声音设置对话框 - ViewBinding类
 */
public final class DialogSoundSetBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot. It is the identical object stored in contentLayout.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * Not a separate child: bind assigns the root itself here, so changes made through
     * contentLayout act on the whole dialog root.
     */
    @NonNull
    public final BLConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivBtnPlay;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final RecyclerView rvTypeList;

    @NonNull
    public final BLTextView tvBtnSet;

    @NonNull
    public final TextView tvSoundDesc;

    @NonNull
    public final TextView tvSoundName;

    @NonNull
    public final TextView tvTitleSetType;

    @NonNull
    public final BLView viewItemBg;

    /**
     * Private, so a binding exists only after bind has checked all eight looked-up views.
     */
    private DialogSoundSetBinding(@NonNull BLConstraintLayout rootView, @NonNull BLConstraintLayout contentLayout,
                                  @NonNull ImageView ivBtnPlay, @NonNull ImageView ivThumbnail,
                                  @NonNull RecyclerView rvTypeList, @NonNull BLTextView tvBtnSet,
                                  @NonNull TextView tvSoundDesc, @NonNull TextView tvSoundName,
                                  @NonNull TextView tvTitleSetType, @NonNull BLView viewItemBg) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivBtnPlay = ivBtnPlay;
        this.ivThumbnail = ivThumbnail;
        this.rvTypeList = rvTypeList;
        this.tvBtnSet = tvBtnSet;
        this.tvSoundDesc = tvSoundDesc;
        this.tvSoundName = tvSoundName;
        this.tvTitleSetType = tvTitleSetType;
        this.viewItemBg = viewItemBg;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSoundSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that neither supplies a parent nor attaches the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSoundSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root. The parent, when given, only
        // provides layout parameters, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.dialog_sound_set, parent, false);
        // Needs a non-null parent when true, because addView is called on parent without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSoundSetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast here with no lookup and no null check. contentLayout therefore
            // cannot be reported as missing, and a root of another type fails with
            // ClassCastException before any child is searched.
            BLConstraintLayout contentLayout = (BLConstraintLayout) rootView;

            // From here on, id is set before each lookup so that a break leaves it holding the
            // first missing view's id.
            id = R.id.iv_btn_play;
            ImageView ivBtnPlay = (ImageView) rootView.findViewById(id);
            if (ivBtnPlay == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = (ImageView) rootView.findViewById(id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.rv_type_list;
            // The list is only found here. Its adapter and layout manager are not set by the
            // binding.
            RecyclerView rvTypeList = (RecyclerView) rootView.findViewById(id);
            if (rvTypeList == null) {
                break missingId;
            }

            id = R.id.tv_btn_set;
            BLTextView tvBtnSet = (BLTextView) rootView.findViewById(id);
            if (tvBtnSet == null) {
                break missingId;
            }

            id = R.id.tv_sound_desc;
            TextView tvSoundDesc = (TextView) rootView.findViewById(id);
            if (tvSoundDesc == null) {
                break missingId;
            }

            id = R.id.tv_sound_name;
            TextView tvSoundName = (TextView) rootView.findViewById(id);
            if (tvSoundName == null) {
                break missingId;
            }

            id = R.id.tv_title_set_type;
            TextView tvTitleSetType = (TextView) rootView.findViewById(id);
            if (tvTitleSetType == null) {
                break missingId;
            }

            id = R.id.view_item_bg;
            BLView viewItemBg = (BLView) rootView.findViewById(id);
            if (viewItemBg == null) {
                break missingId;
            }

            // rootView is cast again and passed twice: once as the root and once as contentLayout,
            // which is already the same object.
            return new DialogSoundSetBinding((BLConstraintLayout) rootView, contentLayout, ivBtnPlay, ivThumbnail,
                    rvTypeList, tvBtnSet, tvSoundDesc, tvSoundName, tvTitleSetType, viewItemBg);
        }
        // Maps the missing numeric id to its resource name. An id unknown to these resources makes
        // this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the CipherFacade.decode result with the resource name appended.
        throw new NullPointerException(CipherFacade.decode("").concat(missingId));
    }
}
