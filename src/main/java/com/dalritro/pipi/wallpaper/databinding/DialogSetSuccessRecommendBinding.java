/*
 * Binds the dialog_set_success_recommend layout to typed references for fifteen child views,
 * including a TabLayout and a ViewPager2. inflate creates the view tree and passes its root to
 * bind, which finds each view by id in a fixed order and builds the binding through the private
 * constructor. A missing view ends the lookups at once and turns into a NullPointerException that
 * names its resource id. The object only holds references and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

public final class DialogSetSuccessRecommendBinding implements ViewBinding {
    /**
     * Root view, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is assigned once from a lookup that bind checked for null, so all are
     * non-null after construction.
     */
    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clSetCallVoiceSwitch;

    @NonNull
    public final FrameLayout flCloseVoice;

    @NonNull
    public final FrameLayout flOpenVoice;

    /**
     * The image fields map to ids that differ from their names: imgFirst to img1, imgSecond to
     * img2, imgThird to img21 and imgFourth to img22.
     */
    @NonNull
    public final ImageView imgFirst;

    @NonNull
    public final ImageView imgSecond;

    @NonNull
    public final ImageView imgThird;

    @NonNull
    public final ImageView imgFourth;

    @NonNull
    public final ImageView imgClose;

    /**
     * The binding only holds tabLayout and viewPager and does not connect them to each other.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The text fields also map to other ids: tvFirst to tv1, tvSecond to tv21 and tvThird to tv22.
     */
    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final TextView tvVoiceHint;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Reachable only through bind. It copies each reference into its field with no checks.
     */
    private DialogSetSuccessRecommendBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clSetCallVoiceSwitch,
                                             @NonNull FrameLayout flCloseVoice, @NonNull FrameLayout flOpenVoice,
                                             @NonNull ImageView imgFirst, @NonNull ImageView imgSecond, @NonNull ImageView imgThird,
                                             @NonNull ImageView imgFourth, @NonNull ImageView imgClose, @NonNull TabLayout tabLayout,
                                             @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird,
                                             @NonNull TextView tvVoiceHint, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.clSetCallVoiceSwitch = clSetCallVoiceSwitch;
        this.flCloseVoice = flCloseVoice;
        this.flOpenVoice = flOpenVoice;
        this.imgFirst = imgFirst;
        this.imgSecond = imgSecond;
        this.imgThird = imgThird;
        this.imgFourth = imgFourth;
        this.imgClose = imgClose;
        this.tabLayout = tabLayout;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvVoiceHint = tvVoiceHint;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached root with no parent layout params.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater lets parent provide layout params without attaching the view.
     * The view is attached afterwards only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_success_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a ConstraintLayout, since the constructor call casts it. Any view
     * that fails a lookup stops the chain before later ids are tried.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Here the imported R is the wallpaper package's class, so clHeader, img1 and img2
            // resolve there. The remaining ids are written with the fully qualified gallarex R
            // class.
            id = R.id.clHeader;
            ConstraintLayout clHeader = rootView.findViewById(id);
            if (clHeader == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.clSetCallVoiceSwitch;
            ConstraintLayout clSetCallVoiceSwitch = rootView.findViewById(id);
            if (clSetCallVoiceSwitch == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.flCloseVoice;
            FrameLayout flCloseVoice = rootView.findViewById(id);
            if (flCloseVoice == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.flOpenVoice;
            FrameLayout flOpenVoice = rootView.findViewById(id);
            if (flOpenVoice == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView imgFirst = rootView.findViewById(id);
            if (imgFirst == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView imgSecond = rootView.findViewById(id);
            if (imgSecond == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.img21;
            ImageView imgThird = rootView.findViewById(id);
            if (imgThird == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.img22;
            ImageView imgFourth = rootView.findViewById(id);
            if (imgFourth == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv1;
            TextView tvFirst = rootView.findViewById(id);
            if (tvFirst == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv21;
            TextView tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tv22;
            TextView tvThird = rootView.findViewById(id);
            if (tvThird == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvVoiceHint;
            TextView tvVoiceHint = rootView.findViewById(id);
            if (tvVoiceHint == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // All fifteen lookups succeeded, so every argument is non-null.
            return new DialogSetSuccessRecommendBinding((ConstraintLayout) rootView, clHeader,
                    clSetCallVoiceSwitch, flCloseVoice, flOpenVoice, imgFirst, imgSecond, imgThird,
                    imgFourth, imgClose, tabLayout, tvFirst, tvSecond, tvThird, tvVoiceHint, viewPager);
        }
        // Example: if every view up to flCloseVoice exists but flOpenVoice does not, id holds that
        // id here. Its full resource name, in package:id/entry form, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix is the result of CipherFacade.keyedTransform on an empty string, followed by
        // the missing view's resource name.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
