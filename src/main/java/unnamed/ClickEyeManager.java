package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/** The CSJ splash "click eye": keeps the shown splash, and once the SDK says it is ready, moves its view into a small window at the bottom end of the activity's window. */
public class ClickEyeManager {

    /** Hears the click eye being laid out: its new state, then that it is on screen. */
    public interface ClickEyeCallback {
        void onShow();

        void onStateChange(int state);
    }

    /** The state told to onStateChange once the splash view sits in the small window. */
    public static final int STATE_SHRUNK = 1;

    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private SoftReference<View> decorView;
    private boolean ready;

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Remembers the activity window the splash ad's view is shown on. */
    public void attach(CSJSplashAd ad, View splashView, View decorView) {
        this.decorView = new SoftReference<>(decorView);
    }

    /** The SDK said whether the splash goes on as a click eye. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Whether the splash goes on as a click eye (the SDK said it was ready). */
    public boolean isShowing() {
        return ready;
    }

    /** Lets go of the activity window (the click eye is shown, closed or never came). */
    public void restore() {
        decorView = null;
    }

    /** Moves the splash view out of its container into a window a third of the container's size at the bottom end of the activity's window, then tells the callback. */
    public void showClickEye(View view, ViewGroup container, ClickEyeCallback callback) {
        View decor = decorView != null ? decorView.get() : null;
        if (view == null || container == null || !(decor instanceof ViewGroup)) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout eye = new FrameLayout(decor.getContext());
        eye.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(container.getWidth() / 3, container.getHeight() / 3);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        ((ViewGroup) decor).addView(eye, params);
        if (callback != null) {
            callback.onStateChange(STATE_SHRUNK);
            callback.onShow();
        }
    }
}
