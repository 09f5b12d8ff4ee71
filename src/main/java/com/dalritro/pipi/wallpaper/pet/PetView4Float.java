/*
 * Draws a pet's Lottie animation in an 80dp square overlay window and exposes the window's
 * position and size through PetViewApi, which PetAnimHelper uses to move it. refresh adds the
 * window once, tracked by attached, and restarts the walk; stop halts the walk and removes the
 * window. Touch handling lets the user drag the window, with every move clamped to the screen. A
 * press released within 200 ms counts as a tap, which asks PetManager's bound service to open the
 * pet dialog. After any release the walk resumes from where the pet was left.
 */
package com.dalritro.pipi.wallpaper.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import unnamed.PetAnimHelper;
import unnamed.PetManager;
import unnamed.PetViewApi;

/**
 * A desktop pet in its own overlay window (PetService). It walks around the screen
 * (PetAnimHelper), can be dragged, and a tap opens the pet dialog.
 */
public class PetView4Float extends FrameLayout implements PetViewApi {

    public final PetBean petBean;
    private final WindowManager windowManager;
    /**
     * One shared params object: x and y are the window's top-left on screen and are the state
     * behind setPosition, getCurX and getCurY.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final LottieAnimationView lottieView;
    private final PetAnimHelper petAnimHelper;
    /**
     * True only while the window is added to the WindowManager; it keeps the window from being
     * added twice and from being updated or removed when absent.
     */
    private boolean attached = false;
    private float lastRawX;
    private float lastRawY;
    private long downTime;

    public PetView4Float(Context context, PetBean petBean) {
        super(context);
        this.petBean = petBean;
        this.windowManager = (WindowManager) context.getSystemService(WindowManager.class);
        int size = ConvertUtils.dp2px(80f);
        lottieView = new LottieAnimationView(context);
        addView(lottieView, new LayoutParams(size, size));
        // From Android 8.0 (O) app overlays must use TYPE_APPLICATION_OVERLAY, while older
        // versions use TYPE_PHONE; either one needs the draw-over-other-apps permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and typing keep going to the app underneath; no-limits lets the
        // window sit right at the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes params.x and params.y plain offsets from the screen's top-left
        // corner.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = size;
        params.height = size;
        // Starts centred: on a 1080px-wide screen with a 240px pet, x = 540 - 120 = 420.
        params.x = ScreenUtils.getScreenWidth() / 2 - size / 2;
        params.y = ScreenUtils.getScreenHeight() / 2 - size / 2;
        petAnimHelper = new PetAnimHelper(this);
    }

    public PetBean getPetBean() {
        return petBean;
    }

    /** Shows the pet (adding its window if needed) and starts it walking. */
    public PetView4Float refresh() {
        if (!attached) {
            // If adding fails, for example without the overlay permission, attached stays false
            // and the walk is not started; a later refresh tries again.
            try {
                windowManager.addView(this, params);
                attached = true;
            } catch (Exception e) {
                e.printStackTrace();
                return this;
            }
        }
        setVisibility(VISIBLE);
        petAnimHelper.resetAnim();
        return this;
    }

    /** Stops the pet and removes its window. */
    public void stop() {
        // The walk stops before the window goes, so the animator does not keep moving a removed
        // window.
        petAnimHelper.stop();
        if (attached) {
            try {
                windowManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            attached = false;
        }
    }

    public boolean isShowing() {
        return attached;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the running walk so it does not move the window while the finger drags
                // it.
                if (petAnimHelper.getAnimator() != null) petAnimHelper.getAnimator().cancel();
                downTime = System.currentTimeMillis();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event in raw screen coordinates, because the
                // view moves with its window and its local coordinates would shift under the
                // finger.
                int dx = (int) (event.getRawX() - lastRawX);
                int dy = (int) (event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                setPosition(params.x + dx, params.y + dy);
                return true;
            case MotionEvent.ACTION_UP:
                // A press shorter than 200 ms counts as a tap; the dialog opens only while
                // PetManager still holds a live binder reference.
                if (System.currentTimeMillis() - downTime < 200 && PetManager.INSTANCE.getBinderRef() != null
                        && PetManager.INSTANCE.getBinderRef().get() != null) {
                    PetManager.INSTANCE.getBinderRef().get().showPetDialog(petBean);
                }
                // The walk resumes after both a tap and a drag.
                petAnimHelper.resetAnim();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public int getPetWidth() {
        return params.width;
    }

    @Override
    public int getPetHeight() {
        return params.height;
    }

    @Override
    public int getBorderWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getBorderHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public LottieAnimationView getLottieView() {
        return lottieView;
    }

    @Override
    public void setPosition(int posX, int posY) {
        // Clamps so the pet stays fully on screen: with width 1080 and a 240px pet, x ranges from
        // 0 to 840, so 900 becomes 840 and -30 becomes 0.
        params.x = Math.max(0, Math.min(posX, getBorderWidth() - params.width));
        params.y = Math.max(0, Math.min(posY, getBorderHeight() - params.height));
        // Before the window is added only params change, and refresh later adds the window at the
        // stored place.
        if (attached) {
            try {
                windowManager.updateViewLayout(this, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCurX() {
        return params.x;
    }

    @Override
    public int getCurY() {
        return params.y;
    }

    @Override
    public String getPetText(PetAnimLottie pet) {
        // Path of one direction's animation file: the pet's cache folder followed by that
        // animation's file name, both from PetManager.
        return PetManager.INSTANCE.getPetCacheDir(petBean) + PetManager.INSTANCE.getAnimName(pet);
    }
}
