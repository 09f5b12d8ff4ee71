/*
 * Opens the PictureSelector gallery from an activity and hands picked media back through
 * callbacks. pickImagesWithCallback picks images and passes each crop request through createOpener
 * to openPictureSelector. That method starts an ImageCropper activity with a square aspect ratio
 * and a 156dp size limit, and Glide loads its previews. The two single-pick methods first record a
 * tracking event carrying the keyword. They then open the gallery without cropping and wrap any
 * non-empty result in a SelectionResult with a media type and the caller's class.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import unnamed.MediaTypes as PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureHelper {

    private fun openPictureSelector(
        fragment: Fragment,
        sourceUri: Uri?,
        destDirUri: Uri?,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // Both URIs are force-unwrapped, so a null source or destination throws
        // NullPointerException before the cropper is built.
        val uCropBuilder = ImageCropper.create(
            sourceUri!!,
            destDirUri!!,
            dataSource
        )

        uCropBuilder.setAspectRatio(1F, 1F)
        // Caps output at 156dp each way, converted to pixels by screen density, e.g. 468px at
        // density 3.
        uCropBuilder.setMaxSize(ConvertUtils.dp2px(156f), ConvertUtils.dp2px(156f))
        uCropBuilder.setImageEngine(object : CropImageEngine {
            override fun loadImage(
                context: Context?,
                url: String?,
                imageView: ImageView?
            ) {
                // Uses the fragment's context instead of the passed one, so requireContext throws
                // if the fragment is detached when a preview loads; a null imageView also throws.
                Glide.with(fragment.requireContext())
                    .load(url)
                    .into(imageView!!)
            }

            override fun loadImageBitmap(
                context: Context?,
                url: Uri?,
                maxWidth: Int,
                maxHeight: Int,
                call: CropImageEngine.Callback<Bitmap>?
            ) {
            }
        })
        // start crop activity
        uCropBuilder.start(fragment.requireActivity(), fragment, requestCode)
    }

    private fun createOpener(): CropFileEngine {
        // Adapts openPictureSelector to the library's crop engine, which supplies the fragment,
        // source and destination URIs, list and request code.
        return CropFileEngine { f, uri1, uri2, list, code ->
            this.openPictureSelector(f, uri1, uri2, list, code)
        }
    }

    /**
     * 打开相册选择文件,并裁剪
     */
    fun pickImagesWithCallback(
        activity: Activity,
        callback: OnResultCallbackListener<LocalMedia>
    ) {
        val config = ConfigProvider.provideImageEngine()
        // Needs at least one pick, hides the camera tile, excludes GIFs, skips preview and shows
        // one item per row; picks go through the crop engine before the callback.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMinSelectNum(1)
            .isDisplayCamera(false)
            .setImageEngine(config)
            .isGif(false)
            .isPreviewImage(false)
            .setImageSpanCount(1)
            .setCropEngine(createOpener())
            .forResult(callback)
    }

    /**
     * 记录事件后打开相册选择文件
     */
    fun pickSingleImage(
        keyword: String,
        activity: Activity,
        tag: Class<*>,
        callback: ResultCallback<SelectionResult>
    ) {
        // Logs the event with the keyword as the last property before the gallery opens, so it is
        // recorded even if the user cancels.
        EventTracker.trackEvent(
            CipherFacade.obfuscatedShiftAlphanumeric(""),
            EventTracker.buildProperties(
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                keyword
            )
        )

        // Because this is the video type, the condition below always opens the video gallery.
        val selectionType = PictureMimeType.typeVideo()
        val elementClass = tag
        val config = ConfigProvider.provideImageEngine()
        // Allows at most one item; no minimum is set here.
        PictureSelector.create(activity)
            .openGallery(if (selectionType == PictureMimeType.typeVideo()) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setImageEngine(config)
            .isGif(false)
            .setImageSpanCount(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Null or empty results are dropped, and cancel does nothing, so the callback
                    // runs only with at least one item.
                    if (result.isNullOrEmpty()) return
                    callback.call(SelectionResult(selectionType, elementClass, result))
                }

                override fun onCancel() {
                    // none
                }
            })
    }

    /**
     * 记录事件后打开相册选择文件
     */
    fun pickSingleImageForResult(
        keyword: String,
        activity: Activity,
        tag: Class<*>,
        callback: ResultCallback<SelectionResult>
    ) {
        EventTracker.trackEvent(
            CipherFacade.obfuscatedShiftAlphanumeric(""),
            EventTracker.buildProperties(
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                CipherFacade.obfuscatedShiftAlphanumeric(""),
                keyword
            )
        )
        // The audio type is not the video type, so the condition below opens the image gallery
        // while the result still reports the audio type.
        val selectionType = PictureMimeType.typeAudio()
        val elementClass = tag
        val config = ConfigProvider.provideImageEngine()
        // Sets only a minimum of one, leaving the maximum at the library's default.
        PictureSelector.create(activity)
            .openGallery(if (selectionType == PictureMimeType.typeVideo()) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setMinSelectNum(1)
            .isDisplayCamera(false)
            .setImageEngine(config)
            .isGif(false)
            .setImageSpanCount(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) return
                    callback.call(SelectionResult(selectionType, elementClass, result))
                }

                override fun onCancel() {
                    // none
                }
            })
    }

    /**
     * Carries the MediaTypes value, the caller's class and the picked media; elementClass and
     * mediaList read the mutable classStr and list, so reassigning those changes what the getters
     * return.
     */
    data class SelectionResult(
        val type: Int,
        var classStr: Class<*>,
        var list: ArrayList<LocalMedia>
    ) {
        // The names the make screens read
        val elementClass: Class<*> get() = classStr
        val mediaList: ArrayList<LocalMedia> get() = list
    }

}
