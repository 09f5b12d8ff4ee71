package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag

/**
 * Utility class to load textures from resources with mipmap support.
 */
object TextureLoader {

    private val TAG = CipherFacade.keyedTransform("")

    /**
     * Loads a texture from a resource with trilinear filtering and mipmapping enabled.
     *
     * @param context Context used to access resources
     * @param resourceId Resource ID of the image to load
     * @return The OpenGL texture handle, or 0 if failed
     */
    fun loadFromResource(context: Context, resourceId: Int): Int {
        val textureHandle = IntArray(1)

        // Generate a texture object
        GLES20.glGenTextures(1, textureHandle, 0)
        if (textureHandle[0] == 0) {
            if (AppConfig2.isEnabled()) {
                Tag.logWithTag(CipherFacade.keyedTransform(""), TAG)
            }
            return 0
        }

        // Decode bitmap
        val options = BitmapFactory.Options()
        options.inScaled = false // Disable any scaling
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId, options)

        if (bitmap == null) {
            if (AppConfig2.isEnabled()) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + resourceId, TAG)
            }
            GLES20.glDeleteTextures(1, textureHandle, 0)
            return 0
        }

        // Bind the texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])

        // Trilinear filtering (Mipmap) for quality
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

        // Load image data into OpenGL
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

        // Generate mipmaps
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)

        // Recycle bitmap immediately to free memory as we have the texture in GPU
        bitmap.recycle()

        // Unbind
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        return textureHandle[0]
    }

    /**
     * Loads a texture from a file with mipmapping.
     *
     * @param filePath Absolute path to the image file
     * @return The OpenGL texture handle, or 0 if failed
     */
    fun loadFromFile(filePath: String): Int {
        val textureHandle = IntArray(1)

        // Generate a texture object
        GLES20.glGenTextures(1, textureHandle, 0)
        if (textureHandle[0] == 0) {
            if (AppConfig2.isEnabled()) {
                Tag.logWithTag(CipherFacade.keyedTransform(""), TAG)
            }
            return 0
        }

        // Decode bitmap
        val options = BitmapFactory.Options()
        options.inScaled = false
        val bitmap = BitmapFactory.decodeFile(filePath, options)

        if (bitmap == null) {
            if (AppConfig2.isEnabled()) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + filePath, TAG)
            }
            GLES20.glDeleteTextures(1, textureHandle, 0)
            return 0
        }

        // Bind the texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])

        // Trilinear filtering (Mipmap) for quality
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

        // Load image data into OpenGL
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

        // Generate mipmaps
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)

        // Recycle bitmap immediately to free memory as we have the texture in GPU
        bitmap.recycle()

        // Unbind
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        return textureHandle[0]
    }
}
