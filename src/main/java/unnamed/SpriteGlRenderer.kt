/*
 * Renders a full-screen background texture plus a list of moving, fading sprites with one small GL
 * ES 2 program that draws each as a textured quad. onSurfaceCreated builds the program and loads
 * both textures, onSurfaceChanged records the size, and each onDrawFrame first advances the
 * simulation by the elapsed time (step, which calls the subclass hook onStep) and then draws.
 * Sprite positions are in view pixels with y growing downward; drawQuad converts them to clip
 * space. Every access to the sprite list in this class synchronizes on the list.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.random.Random

/**
 * OpenGL ES 2 drawing shared by the effect wallpapers: a full-screen background picture and
 * sprites (a picture, or a soft dot when there is none) that are spawned, move and fade out.
 * Subclasses say which pictures to use and spawn sprites (on touch, or falling from the top).
 */
abstract class SpriteGlRenderer : GLSurfaceView.Renderer {

    /**
     * Position in pixels, velocity in pixels per second, size as the quad's edge in pixels; life
     * is drawn as the alpha and drops by decay per second until step removes the sprite.
     */
    class Sprite(var x: Float, var y: Float, var vx: Float, var vy: Float, var size: Float, var life: Float, val decay: Float)

    protected val sprites = ArrayList<Sprite>()
    /**
     * Start at 1, not 0, so drawQuad never divides by zero before onSurfaceChanged, which also
     * clamps them to at least 1.
     */
    protected var width = 1
    protected var height = 1
    private var program = 0
    private var backgroundTex = 0
    private var spriteTex = 0
    /**
     * 0 means no frame drawn yet, so the first frame steps by 0 seconds.
     */
    private var lastFrame = 0L
    /**
     * Four vertices of four floats (x, y, u, v), direct and native-ordered as client-side vertex
     * arrays need; refilled for every quad.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()

    /** File of the background picture; null for none (black). */
    protected abstract fun backgroundPath(): String?

    /** File of the sprite picture; null for a soft dot. */
    protected abstract fun spritePath(): String?

    /** Called each frame before drawing, with the seconds since the last one. */
    protected open fun onStep(dt: Float) {}

    /**
     * GL objects do not survive a lost context, so the program and both textures are rebuilt on
     * each call.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = buildProgram()
        backgroundTex = loadTexture(backgroundPath())
        spriteTex = loadTexture(spritePath())
        // Source-alpha blending lets the fading life value and the dot's soft edge show the
        // background through.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    override fun onSurfaceChanged(gl: GL10?, w: Int, h: Int) {
        width = maxOf(w, 1)
        height = maxOf(h, 1)
        GLES20.glViewport(0, 0, w, h)
    }

    override fun onDrawFrame(gl: GL10?) {
        val now = System.nanoTime()
        // Elapsed seconds capped at 0.1 so a long gap between frames does not make sprites jump;
        // e.g. 250 ms between frames steps only 0.1 s.
        val dt = if (lastFrame == 0L) 0f else ((now - lastFrame) / 1e9f).coerceAtMost(0.1f)
        lastFrame = now
        step(dt)
        // Opaque black, which is the whole background when no background texture loaded.
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        if (backgroundTex != 0) drawQuad(backgroundTex, 0f, 0f, width.toFloat(), height.toFloat(), 1f, 0f)
        synchronized(sprites) {
            for (s in sprites) {
                // Each sprite is centred on (x, y); dot is 1 when there is no sprite texture, so
                // the shader draws the soft dot instead of sampling texture 0.
                drawQuad(spriteTex, s.x - s.size / 2, s.y - s.size / 2, s.size, s.size, s.life, if (spriteTex == 0) 1f else 0f)
            }
        }
    }

    /**
     * The hook runs first, so sprites it spawns move in this same step. A sprite is dropped when
     * its life reaches 0 or it falls more than its size below the bottom edge; sprites leaving by
     * the top or sides stay until their life ends.
     */
    private fun step(dt: Float) {
        onStep(dt)
        synchronized(sprites) {
            val it = sprites.iterator()
            while (it.hasNext()) {
                val s = it.next()
                s.x += s.vx * dt
                s.y += s.vy * dt
                s.life -= s.decay * dt
                if (s.life <= 0f || s.y > height + s.size) it.remove()
            }
        }
    }

    /** Adds a burst of sprites at (x, y) in view pixels. */
    protected fun burst(x: Float, y: Float, count: Int) {
        synchronized(sprites) {
            repeat(count) {
                // Direction over a full turn (about 2π radians), speed 40 to 200 px/s, size 24 to
                // 64 px, decay 0.8 to 1.8 per second, so a sprite lives about 0.56 to 1.25 s.
                val angle = Random.nextFloat() * 6.2832f
                val speed = 40f + Random.nextFloat() * 160f
                sprites.add(Sprite(x, y, kotlin.math.cos(angle) * speed, kotlin.math.sin(angle) * speed, 24f + Random.nextFloat() * 40f, 1f, 0.8f + Random.nextFloat()))
            }
            // Drops the oldest from the front; e.g. 390 sprites plus a burst of 20 leaves the
            // newest 400.
            while (sprites.size > MAX_SPRITES) sprites.removeAt(0)
        }
    }

    fun clearSprites() {
        synchronized(sprites) { sprites.clear() }
    }

    fun spriteCount(): Int = synchronized(sprites) { sprites.size }

    private fun drawQuad(tex: Int, x: Float, y: Float, w: Float, h: Float, alpha: Float, dot: Float) {
        // Maps pixels 0..width to clip -1..1 and flips y, since pixel y grows down and clip y up;
        // e.g. with width 1080, x 540 maps to 0.
        val l = x / width * 2 - 1
        val r = (x + w) / width * 2 - 1
        val t = 1 - y / height * 2
        val b = 1 - (y + h) / height * 2
        quad.clear()
        // Bottom-left, bottom-right, top-left, top-right is the order a triangle strip needs to
        // cover the rectangle; uv (0,0) sits at the top-left.
        quad.put(floatArrayOf(l, b, 0f, 1f, r, b, 1f, 1f, l, t, 0f, 0f, r, t, 1f, 0f))
        quad.position(0)
        val pos = GLES20.glGetAttribLocation(program, "aPos")
        val uv = GLES20.glGetAttribLocation(program, "aUv")
        // Stride 16 bytes is four floats per vertex: position is read from float 0 and, after
        // position(2), uv from float 2 of the same buffer.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(pos)
        quad.position(2)
        GLES20.glVertexAttribPointer(uv, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(uv)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha.coerceIn(0f, 1f))
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uDot"), dot)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    companion object {
        private const val MAX_SPRITES = 400
        private const val VERTEX = "attribute vec2 aPos; attribute vec2 aUv; varying vec2 vUv;" +
            "void main(){ vUv = aUv; gl_Position = vec4(aPos, 0.0, 1.0); }"
        /**
         * Mixes the texture toward a warm dot whose alpha falls from 1 inside radius 0.2 to 0 at
         * radius 0.5 of the quad; uDot 1 gives the pure dot, 0 the pure texture, and the alpha is
         * then scaled by uAlpha.
         */
        private const val FRAGMENT = "precision mediump float; varying vec2 vUv; uniform sampler2D uTex;" +
            "uniform float uAlpha; uniform float uDot;" +
            "void main(){ vec4 c = texture2D(uTex, vUv);" +
            " float d = 1.0 - smoothstep(0.2, 0.5, distance(vUv, vec2(0.5)));" +
            " vec4 dot = vec4(1.0, 0.85, 0.4, d);" +
            " vec4 o = mix(c, dot, uDot); gl_FragColor = vec4(o.rgb, o.a * uAlpha); }"

        /**
         * Null for a null, empty or missing path; BitmapFactory also returns null for a file it
         * cannot decode.
         */
        fun decode(path: String?): Bitmap? =
            if (path.isNullOrEmpty() || !File(path).exists()) null else BitmapFactory.decodeFile(path)

        private fun loadTexture(path: String?): Int {
            // Texture 0 means none, which the draw code takes as a black background or soft-dot
            // sprites.
            val bitmap = decode(path) ?: return 0
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // With linear filtering and no mipmaps, clamp-to-edge is what GL ES 2 allows for
            // textures whose sides are not powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            // The pixels are now in GL memory, so the bitmap is recycled at once.
            bitmap.recycle()
            return ids[0]
        }

        private fun compile(type: Int, src: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, src)
            GLES20.glCompileShader(shader)
            return shader
        }

        private fun buildProgram(): Int {
            val p = GLES20.glCreateProgram()
            GLES20.glAttachShader(p, compile(GLES20.GL_VERTEX_SHADER, VERTEX))
            GLES20.glAttachShader(p, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
            GLES20.glLinkProgram(p)
            return p
        }
    }
}
