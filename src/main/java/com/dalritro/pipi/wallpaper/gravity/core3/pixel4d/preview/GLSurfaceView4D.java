/*
 * Shows a theme in an OpenGL ES 2.0 view that draws only on request, and feeds device motion to
 * its GLRenderer from a gyroscope or, failing that, an accelerometer. The renderer is given this
 * view as its frame requester, and each requestFrame call starts a Timer that calls requestRender
 * at the period taken from FrameRateConfig. Pausing, detaching, hiding, resizing or destroying the
 * surface cancels that timer, and only a later requestFrame starts it again. Destroying the
 * surface also releases the renderer.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccelerometerListener;
import unnamed.CipherFacade;
import unnamed.FrameRateConfig;
import unnamed.GLRenderer;
import unnamed.GyroscopeListener;
import unnamed.SensorChecker;
import unnamed.ThemeBundles;

public class GLSurfaceView4D extends GLSurfaceView implements GLRenderer.FrameRequester {

    private final GLRenderer renderer;

    /**
     * Stays null when the device has neither sensor, and is replaced each time setupSensors runs.
     */
    private MySensorEventListener sensorListener;

    /**
     * Saved in surfaceCreated so that destroySurface can pass it back to surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;

    private Timer timer;

    public GLSurfaceView4D(Context context, ThemesListObject themesListObject, ThemeBundles.ThemeData themeData) {
        super(context);
        this.sensorListener = null;
        // Has to be set before setRenderer, which starts the GL thread with this client version.
        setEGLContextClientVersion(2);
        this.renderer = new GLRenderer(context, themeData);
        this.renderer.setFrameRequester(this);
        setRenderer(this.renderer);
        // 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only when requestRender is called, which
        // is what the timer does.
        setRenderMode(0);
        setupSensors();
    }

    private void setupSensors() {
        // Unregisters and detaches any earlier listener first, so a fresh setup never leaves two
        // listeners feeding the renderer; any failure during this teardown is ignored.
        if (this.sensorListener != null) {
            try {
                this.sensorListener.unregister();
                this.sensorListener = null;
            } catch (Exception unused) {
            }
        }
        try {
            if (this.renderer != null) {
                this.renderer.setSensorListener(null);
            }
        } catch (Exception unused2) {
        }
        SensorChecker eq = new SensorChecker(getContext().getSystemService(SensorManager.class));
        // The gyroscope wins when present. The accelerometer is used only without one, and with
        // neither sensor the renderer keeps the null listener set above.
        if (eq.hasGyroscope()) {
            this.sensorListener = new GyroscopeListener(getContext().getSystemService(SensorManager.class), getContext());
            if (this.sensorListener == null || this.renderer == null) {
                return;
            }
            try {
                // If register throws, the renderer is not handed the listener, though
                // sensorListener still refers to it.
                this.sensorListener.register();
                this.renderer.setSensorListener(this.sensorListener);
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        } else if (eq.hasAccelerometer()) {
            this.sensorListener = new AccelerometerListener(getContext().getSystemService(SensorManager.class), getContext());
            if (this.sensorListener == null || this.renderer == null) {
                return;
            }
            try {
                this.sensorListener.register();
                this.renderer.setSensorListener(this.sensorListener);
            } catch (Exception e2) {
                String msg2 = e2.getMessage();
            }
        }
    }

    /**
     * A value of 1 only cancels the running timer. Any other value replaces it with a new timer
     * that fires at once and then every getFrameCost() milliseconds, and the old one is always
     * cancelled first.
     */
    private void scheduleRender(int i) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (i == 1) {
            return;
        }
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                GLSurfaceView4D.this.requestRender();
            }
        }, 0, FrameRateConfig.INSTANCE.getFrameCost());
    }


    public void onDetachedFromWindow() {
        // Stops redrawing before the view leaves its window.
        scheduleRender(1);
        super.onDetachedFromWindow();
    }

    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public void onPause() {
        scheduleRender(1);
        super.onPause();
    }

    public void onResume() {
        // The timer is not restarted here; redraws come back only once the renderer calls
        // requestFrame.
        super.onResume();
    }

    public void onWindowVisibilityChanged(int i) {
        // 4 and 8 are View.INVISIBLE and View.GONE; becoming visible again does not restart the
        // timer.
        if (i == 4 || i == 8) {
            scheduleRender(1);
        }
        super.onWindowVisibilityChanged(i);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder2, int i, int i2, int i3) {
        // Every size change stops the timer until the next requestFrame.
        scheduleRender(1);
        super.surfaceChanged(surfaceHolder2, i, i2, i3);
        String sizeText = CipherFacade.decode("") + i2 + CipherFacade.decode("") + i3;
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder2) {
        super.surfaceCreated(surfaceHolder2);
        this.surfaceHolder = surfaceHolder2;
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder2) {
        scheduleRender(1);
        // The renderer is released before the superclass handles the destroyed surface.
        if (this.renderer != null) {
            this.renderer.release();
        }
        super.surfaceDestroyed(surfaceHolder2);
    }

    @Override
    public void requestFrame() {
        scheduleRender(0);
    }

    public void destroySurface() {
        // Passes the holder saved by surfaceCreated, which is still null if that callback never
        // ran; this also stops the timer and releases the renderer.
        surfaceDestroyed(this.surfaceHolder);
    }
}
