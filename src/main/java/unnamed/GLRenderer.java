/*
 * Renders a 4D theme with OpenGL ES 2.0. On surface creation it builds a one-texture shader
 * program and uploads up to three layer textures. Each frame draws the layers that exist in index
 * order with alpha blending. Each layer is shifted and enlarged by the device tilt times its own
 * gyro factor. Tilt is read from the externally set sensor listener on every frame. release frees
 * the textures and drops the sensor; like the other GL calls, it belongs on the GL thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 4D (gravity) theme: its three layers (frame i cut out by mask i), back to front, each
 * shifted with the device tilt by its own factor (ThemeData gyro), so that the layers part in depth.
 */
public class GLRenderer implements GLSurfaceView.Renderer {

    /** Asks the view for frames (GLSurfaceView4D renders on request). */
    public interface FrameRequester {
        void requestFrame();
    }

    private static final String VERTEX = "attribute vec2 aPos; attribute vec2 aUv; varying vec2 vUv;"
            + "void main() { vUv = aUv; gl_Position = vec4(aPos, 0.0, 1.0); }";
    private static final String FRAGMENT = "precision mediump float; varying vec2 vUv; uniform sampler2D uTex;"
            + "void main() { gl_FragColor = texture2D(uTex, vUv); }";
    /**
     * Per-layer factors used when the theme gives fewer than three: layer 0 moves most, layer 2
     * barely.
     */
    private static final float[] DEFAULT_GYRO = {0.4f, 0.2f, 0.05f};
    private static final float MAX_SHIFT = 0.15f;

    private final ThemeBundles.ThemeData data;
    private FrameRequester frameRequester;
    /**
     * volatile so that a listener set or cleared on another thread is seen by the GL thread
     * reading it in tilt.
     */
    private volatile MySensorEventListener sensorListener;
    private final int[] textures = new int[3];
    private int program;
    /**
     * One quad: four vertices of x, y, u, v floats, so 16 floats of 4 bytes, in a direct
     * native-order buffer as glVertexAttribPointer requires.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public GLRenderer(Context context, ThemeBundles.ThemeData themeData) {
        this.data = themeData;
    }

    public void setFrameRequester(FrameRequester requester) {
        this.frameRequester = requester;
    }

    public void setSensorListener(MySensorEventListener listener) {
        this.sensorListener = listener;
    }

    /** The layer picture: frame i with mask i (its luminance) as alpha; null when the theme has no frame i. */
    static Bitmap layerBitmap(ThemeBundles.ThemeData data, int i) {
        if (!data.hasFrame(i)) return null;
        byte[] frame = data.getFrame(i);
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
        if (bitmap == null || !data.hasMask(i)) return bitmap;
        byte[] maskBytes = data.getMask(i);
        Bitmap mask = BitmapFactory.decodeByteArray(maskBytes, 0, maskBytes.length);
        if (mask == null) return bitmap;
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap alpha = Bitmap.createScaledBitmap(mask, out.getWidth(), out.getHeight(), true);
        Paint paint = new Paint();
        // The matrix zeroes red, green and blue and sets alpha to the mask's luminance (0.299 R +
        // 0.587 G + 0.114 B); with DST_IN the frame keeps its colour and takes that alpha, so
        // white mask areas stay opaque and black ones vanish.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                0.299f, 0.587f, 0.114f, 0f, 0f}));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(out).drawBitmap(alpha, 0f, 0f, paint);
        return out;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // A missing frame gives a null bitmap and texture id 0, which onDrawFrame skips.
        for (int i = 0; i < 3; i++) textures[i] = loadTexture(layerBitmap(data, i));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // The view renders on request, so without this call the new viewport would not be drawn.
        if (frameRequester != null) frameRequester.requestFrame();
    }

    /** Horizontal and vertical tilt, each within ±1. */
    float[] tilt() {
        MySensorEventListener listener = sensorListener;
        if (listener == null) return new float[]{0f, 0f};
        float[] v = listener.getSensorValues();
        // Accelerometer values are in m/s², so dividing by standard gravity maps a full tilt to
        // about ±1 (4.9 gives 0.5); other listeners' first two values are used as they are,
        // swapped.
        boolean accelerometer = listener instanceof AccelerometerListener;
        float x = accelerometer ? v[0] / android.hardware.SensorManager.GRAVITY_EARTH : v[1];
        float y = accelerometer ? v[1] / android.hardware.SensorManager.GRAVITY_EARTH : v[0];
        return new float[]{Math.max(-1f, Math.min(1f, x)), Math.max(-1f, Math.min(1f, y))};
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        float[] gyro = data.getGyro() != null && data.getGyro().length >= 3 ? data.getGyro() : DEFAULT_GYRO;
        float[] tilt = tilt();
        for (int i = 0; i < 3; i++) {
            if (textures[i] == 0) continue;
            // Example: tilt 0.5 with factor 0.4 gives dx = 0.5 × 0.4 × 0.15 × 2 = 0.06, and scale
            // 1 + 0.3 × 0.4 = 1.12 overfills each side by 0.12, exactly the shift at full tilt, so
            // no edge shows.
            float dx = tilt[0] * gyro[i] * MAX_SHIFT * 2f;
            float dy = tilt[1] * gyro[i] * MAX_SHIFT * 2f;
            drawLayer(textures[i], dx, dy, 1f + MAX_SHIFT * 2f * gyro[i]);
        }
    }

    private void drawLayer(int texture, float dx, float dy, float scale) {
        quad.clear();
        // Strip order is bottom-left, bottom-right, top-left, top-right; v is 0 at the top because
        // the bitmap's first row lands at v 0, and y subtracts dy so a positive tilt moves the
        // layer down.
        quad.put(new float[]{
                -scale + dx, -scale - dy, 0f, 1f,
                scale + dx, -scale - dy, 1f, 1f,
                -scale + dx, scale - dy, 0f, 0f,
                scale + dx, scale - dy, 1f, 0f});
        quad.position(0);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int uv = GLES20.glGetAttribLocation(program, "aUv");
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(pos);
        quad.position(2);
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(uv);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Frees the layer textures (the surface is going away). */
    public void release() {
        // glDeleteTextures ignores id 0, so empty layers need no check; zeroing the ids then makes
        // onDrawFrame skip every layer.
        GLES20.glDeleteTextures(3, textures, 0);
        for (int i = 0; i < 3; i++) textures[i] = 0;
        sensorListener = null;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int loadTexture(Bitmap bitmap) {
        if (bitmap == null) return 0;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads at mip level 0 only; the GL_LINEAR min filter needs no mipmaps, so the texture
        // is complete.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }

}
