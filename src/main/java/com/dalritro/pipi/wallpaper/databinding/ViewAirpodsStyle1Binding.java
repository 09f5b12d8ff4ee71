/*
 * Gives typed access to the views of the view_airpods_style_1 layout: a ConstraintLayout root, one
 * Lottie animation view, nine image views and four text views for the case, the left and right
 * units and a name. Both inflate overloads end in bind. bind looks up each child by id once and
 * passes all of them to the private constructor, so every instance it builds has all fields
 * filled. If an id is not found, bind stops at that view and throws a NullPointerException whose
 * message ends with that id's resource name. The ids come partly from this package's R and partly
 * from com.gallarex.xdzmbz.R.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.CipherFacade;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding always points at the same views it was created with.
 */
public final class ViewAirpodsStyle1Binding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that was passed to bind, cast to ConstraintLayout
     * only after every child lookup succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView caseImage;
    @NonNull
    public final ImageView caseBatteryImage;
    @NonNull
    public final ImageView caseChargeImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView leftBatteryImage;
    @NonNull
    public final ImageView leftChargeImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView rightBatteryImage;
    @NonNull
    public final ImageView rightChargeImage;
    @NonNull
    public final TextView caseBatteryText;
    @NonNull
    public final TextView leftBatteryText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rightBatteryText;

    private ViewAirpodsStyle1Binding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ImageView caseImage,
            @NonNull ImageView caseBatteryImage, @NonNull ImageView caseChargeImage,
            @NonNull ImageView leftImage,
            @NonNull ImageView leftBatteryImage, @NonNull ImageView leftChargeImage,
            @NonNull ImageView rightImage, @NonNull ImageView rightBatteryImage,
            @NonNull ImageView rightChargeImage, @NonNull TextView caseBatteryText,
            @NonNull TextView leftBatteryText, @NonNull TextView nameText,
            @NonNull TextView rightBatteryText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.caseImage = caseImage;
        this.caseBatteryImage = caseBatteryImage;
        this.caseChargeImage = caseChargeImage;
        this.leftImage = leftImage;
        this.leftBatteryImage = leftBatteryImage;
        this.leftChargeImage = leftChargeImage;
        this.rightImage = rightImage;
        this.rightBatteryImage = rightBatteryImage;
        this.rightChargeImage = rightChargeImage;
        this.caseBatteryText = caseBatteryText;
        this.leftBatteryText = leftBatteryText;
        this.nameText = nameText;
        this.rightBatteryText = rightBatteryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The new root is therefore not attached anywhere, and the caller
     * must add getRoot() to a container.
     */
    @NonNull
    public static ViewAirpodsStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAirpodsStyle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately lets the parent supply layout params during
        // inflation, while still giving bind the inflated root. Passing true would make inflate
        // return parent instead.
        View root = inflater.inflate(R.layout.view_airpods_style_1, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView, so
        // callers that attach must pass a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAirpodsStyle1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first view missing from the layout and reports its id.
        int id;
        // id always holds the last id tried, so after a break it names the missing view. For
        // example, if ivCase is absent, animationView is found, the caseImage check breaks, and id
        // is left as R.id.ivCase for the error message.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            // From here on, ids are read from com.gallarex.xdzmbz.R rather than this package's R.
            // Each one must still match an id in the inflated view tree, or the lookup returns
            // null and bind breaks out.
            id = com.gallarex.xdzmbz.R.id.ivCase;
            ImageView caseImage = rootView.findViewById(id);
            if (caseImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivCaseBattery;
            ImageView caseBatteryImage = rootView.findViewById(id);
            if (caseBatteryImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivCaseCharge;
            ImageView caseChargeImage = rootView.findViewById(id);
            if (caseChargeImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivLeft;
            ImageView leftImage = rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivLeftBattery;
            ImageView leftBatteryImage = rootView.findViewById(id);
            if (leftBatteryImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivLeftCharge;
            ImageView leftChargeImage = rootView.findViewById(id);
            if (leftChargeImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivRight;
            ImageView rightImage = rootView.findViewById(id);
            if (rightImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivRightBattery;
            ImageView rightBatteryImage = rootView.findViewById(id);
            if (rightBatteryImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.ivRightCharge;
            ImageView rightChargeImage = rootView.findViewById(id);
            if (rightChargeImage == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvCaseBattery;
            TextView caseBatteryText = rootView.findViewById(id);
            if (caseBatteryText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvLeftBattery;
            TextView leftBatteryText = rootView.findViewById(id);
            if (leftBatteryText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = com.gallarex.xdzmbz.R.id.tvRightBattery;
            TextView rightBatteryText = rootView.findViewById(id);
            if (rightBatteryText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all fourteen lookups succeed. A root of
            // another type therefore throws ClassCastException here rather than the missing-view
            // error.
            return new ViewAirpodsStyle1Binding((ConstraintLayout) rootView, animationView,
                    caseImage, caseBatteryImage, caseChargeImage, leftImage,
                    leftBatteryImage, leftChargeImage, rightImage, rightBatteryImage,
                    rightChargeImage, caseBatteryText, leftBatteryText, nameText,
                    rightBatteryText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the keyedTransform result followed by the resource name of the first view
        // that was not found.
        throw new NullPointerException(CipherFacade.keyedTransform("").concat(missingId));
    }
}
