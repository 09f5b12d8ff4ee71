/*
 * Lets the user pick one photo by tapping anywhere on the view, then passes the first returned
 * image string to listener. The tap hands aspectRatio to pickImages of WidgetHelper2, imported as
 * ImagePicker. The ratio is read at tap time, so a change made before a tap applies to it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.WidgetHelper2 as ImagePicker

class PhotoSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    interface OnPhotoSelectedListener {
        fun onPhotoSelected(image: String)
    }

    private val viewCache = mutableMapOf<Int, View>()

    var aspectRatio: Size = Size(1, 1)
    var listener: OnPhotoSelectedListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_quick_start_photo_select, this)

        setOnClickListener { pickPhoto(context, this, it) }
    }

    private fun pickPhoto(context : Context, view: PhotoSelectView, clickedView: View) {
        ImagePicker.pickImages(
            context,
            1,
            view.aspectRatio.width,
            view.aspectRatio.height,
            object : ImagePicker.ImagePickCallback {
                override fun onImagesPicked(images: List<String>) {
                    // An empty result or a null listener drops the pick without any callback.
                    if (images.isNotEmpty()) {
                        view.listener?.onPhotoSelected(images[0])
                    }
                }
            }
        )
    }

    /**
     * A null ratio keeps the previous one, which starts at the 1:1 default.
     */
    fun setAspectRatioIfNotNull(aspectRatio: Size?) {
        if (aspectRatio == null) return
        this.aspectRatio = aspectRatio
    }

    fun findCachedView(id: Int) = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun clearViewCache() {
        viewCache.clear()
    }
}
