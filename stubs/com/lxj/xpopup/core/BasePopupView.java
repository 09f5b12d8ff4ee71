// Stand-in for the XPopup library (not served by Maven): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

/**
 * A popup: a full-window view shown in its own Dialog over the activity. The first show() inflates
 * getImplLayoutId() into the popup's container and calls onCreate() once; then onShow(). dismiss() hides it
 * and calls onDismiss(); back press and a touch outside the content dismiss it when the options say so.
 * When the host activity is destroyed (or on dismiss with isDestroyOnDismiss) the popup is destroyed: onDestroy().
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public Dialog dialog;
    /** The inflated getImplLayoutId() view. */
    protected View contentView;
    protected final PopupContainer container;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean isCreated;
    private boolean isDestroyed;
    private Runnable dismissWithRunnable;

    public BasePopupView(@NonNull Context context) {
        super(context);
        container = new PopupContainer(context);
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() { return 0; }

    protected int getMaxWidth() { return popupInfo.maxWidth; }
    protected int getMaxHeight() { return popupInfo.maxHeight; }
    protected int getPopupWidth() { return popupInfo.popupWidth; }
    protected int getPopupHeight() { return popupInfo.popupHeight; }

    /** Places the content in the container; subclasses set gravity and size. */
    protected void addInnerContent() {
        int layout = getImplLayoutId();
        if (layout != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layout, container, false);
            container.addView(contentView);
        }
    }

    /** Applies the size options to the content; called on every show. */
    protected void applySize() {
        container.maxWidth = getMaxWidth();
        container.maxHeight = getMaxHeight();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (getPopupWidth() > 0) lp.width = getPopupWidth();
            if (getPopupHeight() > 0) lp.height = getPopupHeight();
            contentView.setLayoutParams(lp);
        }
    }

    protected void onCreate() { }
    protected void beforeShow() { }
    protected void onShow() { }
    protected void beforeDismiss() { }
    protected void onDismiss() { }
    public void onDestroy() { }

    /** Return true to consume the back key (the popup then stays). */
    protected boolean onBackPressed() { return false; }

    public View getPopupContentView() { return container; }
    public View getPopupImplView() { return contentView; }

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return lifecycleRegistry; }

    public boolean isShow() { return popupStatus != PopupStatus.Dismiss; }
    public boolean isDismiss() { return popupStatus == PopupStatus.Dismiss; }

    /**
     * Shows the popup at once with no animation, since popupAnimation and enableDrag are never
     * read here, whereas XPopup animates the content and the shaded background in.
     */
    public BasePopupView show() {
        if (isDestroyed || popupStatus == PopupStatus.Showing || popupStatus == PopupStatus.Show) return this;
        popupStatus = PopupStatus.Showing;
        if (!isCreated) {
            isCreated = true;
            addInnerContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
            Activity host = findActivity(getContext());
            if (host instanceof LifecycleOwner) {
                ((LifecycleOwner) host).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) { dismiss(); destroy(); }
                });
            }
        }
        if (popupStatus != PopupStatus.Showing) return this; // dismissed from onCreate
        applySize();
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (dialog == null) dialog = createDialog();
        dialog.show();
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    private Dialog createDialog() {
        Activity host = findActivity(getContext());
        Dialog d = new Dialog(host != null ? host : getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                handleBackPressed();
            }
        };
        d.setCancelable(false);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        d.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return d;
    }

    private void handleBackPressed() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (onBackPressed()) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            container.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY()) && popupInfo.isDismissOnTouchOutside) dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the dialog and runs onDismiss, the callback's onDismiss and any dismissWith action
     * right away, while XPopup runs them only after its dismiss animation has finished.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        popupStatus = PopupStatus.Dismiss;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable r = dismissWithRunnable;
        dismissWithRunnable = null;
        if (r != null) r.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the given action. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, Math.max(0, delay));
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        postDelayed(() -> dismissWith(runnable), Math.max(0, delay));
    }

    public void toggle() {
        if (isShow()) dismiss(); else show();
    }

    /** Releases the popup for good; it can't be shown again. */
    public void destroy() {
        if (isDestroyed) return;
        isDestroyed = true;
        if (dialog != null) dialog.dismiss();
        dialog = null;
        onDestroy();
        if (isCreated) lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content's frame: honours a max width/height (0 = none). */
    protected static class PopupContainer extends FrameLayout {
        int maxWidth;
        int maxHeight;

        PopupContainer(Context context) { super(context); }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0) widthMeasureSpec = clamp(widthMeasureSpec, maxWidth);
            if (maxHeight > 0) heightMeasureSpec = clamp(heightMeasureSpec, maxHeight);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private static int clamp(int spec, int max) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
