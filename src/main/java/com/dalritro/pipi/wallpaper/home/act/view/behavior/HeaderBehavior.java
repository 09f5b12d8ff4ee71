/*
 * Slides a header view up and down inside a CoordinatorLayout by setting its translationY within
 * the range from minOffset to 0, driven by nested scrolls and flings from a scrolling child.
 * Upward pre-scrolls move the header first, until it reaches minOffset. Leftover downward scroll
 * in onNestedScroll pulls it back toward 0. A fast upward fling from a NestedLinearLayout goes to
 * a Dragger that is created on first use; its callbacks set or clear settled, which blocks new
 * nested scrolls. Offset changes reach the Listener through dispatchOffset, and layoutChild must
 * run before reset, collapse or isAtMinOffsetNow, since they read the references it stores.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.home.act.view.behavior.base.ViewOffsetBehavior;
import com.dalritro.pipi.wallpaper.home.act.view.behavior.widget.NestedLinearLayout;

import java.lang.ref.WeakReference;

import unnamed.AppConfig2;
import unnamed.CipherFacade;
import unnamed.Dragger;

public class HeaderBehavior extends ViewOffsetBehavior {

    public static final int FLING_OFFSET = 300;


    private static final String TAG = CipherFacade.keyedTransform("");
    public static final int MAX_OFFSET = 600;
    private boolean scrollEnabled = true;


    private Dragger dragger;
    private WeakReference<CoordinatorLayout> parentRef;
    private WeakReference<View> childViewRef;

    /**
     * Whether the header was at or beyond minOffset at the last stop or dispatch, so
     * onStopNestedScroll calls onExpand only on the change into that state.
     */
    private boolean expanded;
    /**
     * 上一次回调出去的偏移量，y轴
     */
    private int lastOffset;
    /**
     * 上层拖动调用
     */
    public Dragger.DragCallback callback;

    /**
     * Set when the Dragger reports a fling and cleared on its reset; while true,
     * onStartNestedScroll refuses new nested scrolls and onNestedScroll ignores leftover movement.
     */
    private boolean settled;
    /**
     * 上滑距离，y轴
     */
    private int minOffset;
    /**
     * 手指按下时，的时间
     */
    private long touchDownTime;
    /**
     * 手指按下时，y轴坐标
     */
    private float touchStartY;

    private int touchSlop;
    /**
     * 上一次触摸划过的屏幕坐标差值
     */
    private int dragDelta;
    /**
     * 是否上滑
     */
    private boolean isDraggingUp;
    /**
     * Threshold that the absolute vertical fling velocity must pass before onNestedPreFling hands
     * the fling to the Dragger.
     */
    private int minFlingVelocity;

    private Context context;


    private Listener listener;

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initConfig();
    }

    /**
     * Used when the behavior is created in code; takes the application context from Utils only to
     * read ViewConfiguration.
     */
    public HeaderBehavior() {
        this.context = Utils.getApp();
        initConfig();
    }

    private void initConfig() {
        final ViewConfiguration configuration = ViewConfiguration.get(context);

        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * minOffset is meant to be zero or negative, so at or below it means the header is fully
     * pushed up; with the default 0, a header at rest already counts.
     */
    private boolean isAtMinOffset(View child) {

        return child.getTranslationY() <= getMinOffset();
    }

    private void log(String tag, String message) {
        if (AppConfig2.FlagSwitch.isEnabled()) {
            Log.d(tag, message);
        }
    }

    /**
     * Example with minOffset -300 and translationY -100: dy 50 gives -150, which is allowed; dy
     * 250 gives -350, which is refused and makes the caller snap to -300.
     */
    private boolean canMoveBy(View child, float dy) {

        int finalPosition = (int) (child.getTranslationY() - dy);
        if (finalPosition < getMinOffset() || finalPosition > 0) {
            //如果超出边界
            return false;
        }
        return true;
    }

    /**
     * Only this view type can start a Dragger fling in onNestedPreFling; other targets let the
     * fling pass through.
     */
    private boolean isScrollableChild(@NonNull View view) {
        return view instanceof NestedLinearLayout;
    }


    /**
     * 拖动器Dragger在首次需要操作控件时才创建
     */
    private void ensureDragger(@NonNull CoordinatorLayout parent, @NonNull final View child) {
        if (dragger == null) {

            // The relay passes expand and collapse to both callback and listener, but reset and
            // fling to callback only.
            dragger = new Dragger(parent, child);
            dragger.setCallback(new Dragger.DragCallback() {
                @Override
                public void onExpand() {

                    if (null != callback) {
                        callback.onExpand();
                    }
                    if (null != listener) {
                        listener.onExpand();
                    }
                }

                @Override
                public void onReset() {
                    settled = false;
                    if (null != callback) {
                        callback.onReset();
                    }
                }

                @Override
                public void onFling(View expandedHeader, View scrollableChild, float velocityX, float velocityY) {
                    settled = true;
                    if (null != callback) {
                        callback.onFling(expandedHeader, scrollableChild, velocityX, velocityY);
                    }
                }

                @Override
                public void onCollapse() {
                    if (null != callback) {
                        callback.onCollapse();
                    }
                    if (null != listener) {
                        listener.onCollapse();
                    }
                }
            });
        }
    }

    private int getMinOffset() {
        return minOffset;
    }

    /**
     * Nothing happens without a listener, and in that case lastOffset is not updated either.
     * Order: onCollapse at 0, then onScroll, then onExpand at or below minOffset; with minOffset
     * 0, an offset of 0 fires both onCollapse and onExpand.
     */
    private void dispatchOffset(int nestedScrollType, int nextOffset) {


        if (listener != null) {


            if (lastOffset == nextOffset) {
                //防止多次回调
                return;
            }
            log(TAG, CipherFacade.keyedTransform("") + nextOffset + CipherFacade.keyedTransform("") + lastOffset);

            if (nextOffset == 0) {
                listener.onCollapse();
            }
            listener.onScroll(isDraggingUp, nextOffset, nestedScrollType);

            lastOffset = nextOffset;
            if (nextOffset <= minOffset) {
                listener.onExpand();
                expanded = true;
            }


        }

    }


    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {


        super.layoutChild(parent, child, layoutDirection);
        // Held weakly so the behavior does not keep the views alive; before the first layout these
        // references are null.
        parentRef = new WeakReference<>(parent);
        childViewRef = new WeakReference<>(child);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {

        log(TAG, CipherFacade.keyedTransform("") + isAtMinOffsetNow());
        // DOWN stores the start point, and MOVE measures dragDelta from it in raw screen pixels,
        // so a finger moving up gives a negative value.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:


                touchDownTime = SystemClock.currentThreadTimeMillis();
                touchStartY = ev.getRawY();

                log(TAG, CipherFacade.keyedTransform(""));

                break;
            case MotionEvent.ACTION_MOVE:

                dragDelta = (int) (ev.getRawY() - touchStartY);

                log(TAG, CipherFacade.keyedTransform(""));

                break;
            case MotionEvent.ACTION_UP:
                log(TAG, CipherFacade.keyedTransform(""));


                final long upTime = SystemClock.currentThreadTimeMillis();
                log(TAG, CipherFacade.keyedTransform("") + (upTime - touchDownTime));
                // Returns without calling super, so the parent layout does not see this UP through
                // the behavior.
                if (upTime - touchDownTime < 10) {
                    //单击事件
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                log(TAG, CipherFacade.keyedTransform(""));
                break;
        }
        // Computed on every action, so until the first MOVE of a gesture it still reflects the
        // previous gesture's delta.
        isDraggingUp = dragDelta < 0;

        log(TAG, CipherFacade.keyedTransform("") + dragDelta + CipherFacade.keyedTransform("") + isDraggingUp);

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int u = Math.abs(dragDelta);

        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {

        log(TAG, CipherFacade.keyedTransform("") + velocityY);

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

    }


    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final View child, @NonNull View target, float velocityX, float velocityY) {


        boolean canScroll = !isAtMinOffset(child);

        log(TAG, CipherFacade.keyedTransform("") + canScroll + CipherFacade.keyedTransform("") + isDraggingUp + CipherFacade.keyedTransform("") + velocityY +
                CipherFacade.keyedTransform("") + minFlingVelocity);
        // Flings are taken only when the last intercepted drag went up. The distance passed to the
        // Dragger is minOffset minus the current translation, e.g. -300 - (-100) = -200. Returning
        // true stops the target's own fling.
        if (isDraggingUp) {


            if (Math.abs(velocityY) > minFlingVelocity && isScrollableChild(target)) {
                ensureDragger(coordinatorLayout, child);

                dragger.setScrollingChild(target);
                dragger.fling((int) (getMinOffset() - child.getTranslationY()), velocityX, velocityY);

                return true;
            }

        }

        return false;
    }


    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int nestedScrollType) {
        log(TAG, CipherFacade.keyedTransform("") + child + CipherFacade.keyedTransform("") + target);
        // A negative dy is downward; it is left to the child here and handled after the child
        // scrolls, in onNestedScroll.
        if (dy < 0) {
            //向下滑动
            return;
        }
        log(TAG, CipherFacade.keyedTransform("") + dy + CipherFacade.keyedTransform("") + child.getTranslationY());

        // When the step would pass minOffset, the header snaps to it and consumed is left
        // untouched, so the child scrolls by the full dy.
        if (!canMoveBy(child, dy)) {
            //超出边界时，停在最小偏移处
            int nextOffset = getMinOffset();
            if (child.getTranslationY() != nextOffset) {

                log(TAG, CipherFacade.keyedTransform("") + dy + CipherFacade.keyedTransform("") + child.getTranslationY() + CipherFacade.keyedTransform("") + nextOffset);
                child.setTranslationY(nextOffset);

                dispatchOffset(nestedScrollType, nextOffset);
            }
        } else {

            final float translationY = child.getTranslationY();

            final float result = translationY - dy;
            child.setTranslationY(result);

            dispatchOffset(nestedScrollType, (int) result);


            // Claiming all of dy keeps the child from scrolling while the header is still moving
            // up.
            consumed[1] = dy;

            log(TAG, CipherFacade.keyedTransform("") + translationY + CipherFacade.keyedTransform("") + dy + CipherFacade.keyedTransform("") + result);
        }

    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Blocks only when the header is fully up, so a header part-way up still follows downward
        // drags.
        if (!scrollEnabled && isAtMinOffset(child)) {
            return;
        }
        // A non-positive dyUnconsumed is downward scroll the child could not use. Example:
        // translation -50 and dyUnconsumed -80 give 30, which is clamped to 0.
        if (!settled && dyUnconsumed <= 0) {
            log(TAG, CipherFacade.keyedTransform("") + dyConsumed + CipherFacade.keyedTransform("") + dyUnconsumed + CipherFacade.keyedTransform("") + settled);


            final float result = child.getTranslationY() - dyUnconsumed;
            float nextOffset = result > 0 ? 0 : result;

            log(TAG, CipherFacade.keyedTransform("") + nextOffset);
            if (child.getTranslationY() != nextOffset) {
                dispatchOffset(type, (int) nextOffset);

                child.setTranslationY(nextOffset);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int nestedScrollType) {

        // Refusing here means this behavior receives none of the nested callbacks for that
        // gesture.
        boolean b = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        log(TAG, CipherFacade.keyedTransform("") + b);
        return b && !settled;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {

        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        log(TAG, CipherFacade.keyedTransform("") + child.getTranslationY());

        // Reports the resting offset; if it equals the last dispatched one, dispatchOffset skips
        // it.
        dispatchOffset(type, (int) child.getTranslationY());

        boolean atMinOffset = isAtMinOffsetNow();
        if (!expanded && atMinOffset) {
            if (null != listener) {
                listener.onExpand();
            }
        }
        expanded = atMinOffset;
    }


    /**
     * Needs a prior layout so parentRef and childViewRef are set; it passes the current minOffset
     * on to the Dragger and clears its scrolling child.
     */
    public void reset() {
        ensureDragger(parentRef.get(), childViewRef.get());
        dragger.setScrollingChild(null);
        dragger.setMinOffset(minOffset);
    }

    /**
     * 当需要当前HeaderBehavior屏蔽掉下滑动画时，可以调用此方法。
     *
     * @param enabled 是否允许该HeaderBehavior内部响应下滑动画
     */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Same precondition as reset; the Dragger moves the header, and its onCollapse reaches both
     * callback and listener.
     */
    public void collapse() {

        ensureDragger(parentRef.get(), childViewRef.get());

        dragger.setScrollingChild(null);

        dragger.collapse();
    }

    public boolean isAtMinOffsetNow() {
        return isAtMinOffset(childViewRef.get());
    }

    public void setDragCallback(Dragger.DragCallback callback) {
        this.callback = callback;
    }

    /**
     * 上滑距离，y轴
     */
    public void setMinOffset(int minOffset) {
        // Expects a value of zero or less. It only stores the value, so the header is not moved
        // and an existing Dragger keeps its old value until reset.
        this.minOffset = minOffset;
    }

    /**
     * curY is the header's translationY, from minOffset up to 0, and movingUp is the direction
     * from the last intercepted touch.
     */
    public interface Listener {

        void onScroll(boolean movingUp, int curY, int nestedScrollType);

        void onExpand();

        void onCollapse();

    }
}
