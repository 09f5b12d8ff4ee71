/*
 * Runs on the GLSurfaceView's render thread. onSurfaceCreated makes an external texture, a shader
 * program and a SurfaceTexture that receives camera frames, then opens the camera. onDrawFrame
 * latches the newest frame onto a full-screen quad. pause releases the camera, and openCamera runs
 * again on the next surface creation or size change.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the back camera's preview full screen (the "transparent" wallpaper). Without a camera, or
 * when it cannot be opened, the screen stays black.
 */
@Suppress("DEPRECATION")
class CameraRenderer(private val context: Context, private val view: GLSurfaceView?) : GLSurfaceView.Renderer {

    private var camera: Camera? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var texture = 0
    private var program = 0
    /**
     * Four vertices of (x, y, u, v), 16 floats. The texture coordinates run against the positions:
     * bottom-left (-1,-1) samples (1,1) and top-right (1,1) samples (0,0).
     */
    private val quad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        put(floatArrayOf(-1f, -1f, 1f, 1f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 0f, 0f))
        position(0)
    }

    /** Whether a camera preview is running. */
    fun isPreviewing(): Boolean = camera != null

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        program = buildProgram()
        // A new surface gets a new texture name, so the SurfaceTexture tied to the previous one is
        // released first.
        surfaceTexture?.release()
        // Each camera frame asks the view for a redraw; with a null view no redraw is requested.
        surfaceTexture = SurfaceTexture(texture).apply { setOnFrameAvailableListener { view?.requestRender() } }
        openCamera()
    }

    private fun openCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) return
        // Kept outside the try so that a camera which opened but then failed to start its preview
        // is released rather than left held.
        var opened: Camera? = null
        camera = try {
            Camera.open().also { opened = it }.apply {
                setDisplayOrientation(90)
                setPreviewTexture(surfaceTexture)
                startPreview()
            }
        } catch (e: Exception) {
            opened?.release()
            null
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        openCamera()
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The clear runs first, so frames with no camera show black.
        if (camera == null) return
        surfaceTexture?.updateTexImage()
        GLES20.glUseProgram(program)
        val pos = GLES20.glGetAttribLocation(program, "aPos")
        val uv = GLES20.glGetAttribLocation(program, "aUv")
        quad.position(0)
        // A stride of 16 bytes is one vertex of four floats; position reads from float 0 and uv
        // from float 2 of each vertex.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(pos)
        quad.position(2)
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(uv)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        // The strip order bottom-left, bottom-right, top-left, top-right makes two triangles
        // covering the whole clip space.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    /** Stops the camera while the wallpaper is hidden; it reopens when drawn again. */
    fun pause() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        // surfaceTexture and the GL objects stay, so reopening needs only a new Camera.
        camera = null
    }

    private fun buildProgram(): Int {
        fun compile(type: Int, src: String) = GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, src)
            GLES20.glCompileShader(it)
        }
        val p = GLES20.glCreateProgram()
        GLES20.glAttachShader(p, compile(GLES20.GL_VERTEX_SHADER,
            "attribute vec2 aPos; attribute vec2 aUv; varying vec2 vUv; void main(){ vUv = aUv; gl_Position = vec4(aPos, 0.0, 1.0); }"))
        // samplerExternalOES and its extension line are needed to read the external texture a
        // SurfaceTexture fills.
        GLES20.glAttachShader(p, compile(GLES20.GL_FRAGMENT_SHADER,
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float; varying vec2 vUv; uniform samplerExternalOES uTex; void main(){ gl_FragColor = texture2D(uTex, vUv); }"))
        GLES20.glLinkProgram(p)
        return p
    }
}
