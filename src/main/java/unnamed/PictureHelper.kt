package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.luck.picture.lib.entity.LocalMedia

object PictureHelper {

    private fun openPictureSelector(
        fragment: Fragment,
        sourceUri: Uri?,
        destDirUri: Uri?,
        dataSource: ArrayList<LocalMedia>,
        requestCode: Int
    ) {
        val uCropBuilder = ImageCropper.create(
            sourceUri!!,
            destDirUri!!,
            dataSource
        )

        uCropBuilder.setAspectRatio(1F, 1F)
        uCropBuilder.setMaxSize(ConvertUtils.dp2px(156f), ConvertUtils.dp2px(156f))
        uCropBuilder.setImageLoader(object : ImageLoader4 {
            override fun loadImage(
                context: Context?,
                url: String?,
                imageView: ImageView?
            ) {
                ImageLoader.with(fragment.requireContext())
                    .load(url)
                    .into(imageView!!)
            }

            override fun loadBitmap(
                context: Context?,
                url: Uri?,
                maxWidth: Int,
                maxHeight: Int,
                call: ImageLoader4.ImageLoadCallback<Bitmap>?
            ) {
            }
        })
        // start crop activity
        uCropBuilder.start(fragment.requireActivity(), fragment, requestCode)
    }

    private fun createOpener(): PictureOpener {
        return PictureOpener { f, uri1, uri2, list, code ->
            this.openPictureSelector(f, uri1, uri2, list, code)
        }
    }

    /**
     * 打开相册选择文件,并裁剪
     */
    fun pickImagesWithCallback(
        activity: Activity,
        callback: OnResultCallback<LocalMedia>
    ) {
        val config = ConfigProvider.getConfig()
        PictureSelector.create(activity)
            .mediaType(PictureMimeType.typeAudio())
            .minSelectNum(1)
            .isCamera(false)
            .setStyle(config)
            .isGif(false)
            .enableCrop(true)
            .isPreview(false)
            .setSpanCount(1)
            .setOpener(createOpener())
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

        val selectionType = PictureMimeType.typeVideo()
        val elementClass = tag
        val config = ConfigProvider.getConfig()
        PictureSelector.create(activity)
            .mediaType(selectionType)
            .maxSelectNum(1)
            .isCamera(false)
            .isCompress(true)
            .setStyle(config)
            .isGif(false)
            .enableCrop(true)
            .setSpanCount(1)
            .forResult(object : OnResultCallback<LocalMedia> {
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
        val selectionType = PictureMimeType.typeAudio()
        val elementClass = tag
        val config = ConfigProvider.getConfig()
        PictureSelector.create(activity)
            .mediaType(selectionType)
            .minSelectNum(1)
            .isCamera(false)
            .setStyle(config)
            .isGif(false)
            .enableCrop(true)
            .setSpanCount(1)
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) return
                    callback.call(SelectionResult(selectionType, elementClass, result))
                }

                override fun onCancel() {
                    // none
                }
            })
    }

    data class SelectionResult(
        val type: Int,
        var classStr: Class<*>,
        var list: ArrayList<LocalMedia>
    )

}
