/*
 * Shows a bottom popup with six wallpaper-making options in a three-column grid. Tapping an option
 * requests permissions, then asks PictureHelper to pick a single image and passes in a fresh
 * ActivityResultHandler. That handler hands the selection type, target activity class and media
 * list to startMakeActivities. startMakeActivities wraps each media item in
 * MakeWallpaperParameters, starts the target activity and then dismisses the popup. Each item's
 * name is both its grid label and the key openMakeActivity matches, so a label and its branch must
 * decrypt to the same text for a tap to do anything.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity

import unnamed.CipherFacade
import unnamed.MediaTypes
import unnamed.PermissionHelper2
import unnamed.PictureHelper
import unnamed.ResultCallback

class MakeWallpaperDialog(
    var activity: Activity,
) : BaseBottomPopupView(activity) {

    /**
     * The order here sets grid positions, because the click handler in onCreate looks items up in
     * adapter.data by the tapped position.
     */
    var dataList: MutableList<Adapter.DialogItem> = arrayListOf(
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_dongtai,
        ),
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_qq,
        ),
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_jingtai,
        ),
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_gravity,
        ),
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_finger,
        ),
        Adapter.DialogItem(
            CipherFacade.decrypt(""),
            com.dalritro.pipi.wallpaper.R.mipmap.ic_make_battery,
        ),
    )

    /**
     * The adapter is built on first access, which happens in onCreate when it is bound to the
     * RecyclerView, and it is filled from dataList at that point.
     */
    val adapter: Adapter by lazy {
        Adapter().apply {
            setList(dataList)
        }
    }

    /**
     * 请求权限并打开制作界面
     */
    private fun requestPermissionAndOpen(item: Adapter.DialogItem) {
        // openMakeActivity runs only from onGranted; on denial nothing is started and the popup
        // stays open.
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                openMakeActivity(item)
            }

            override fun onDenied() {}
        })
    }

    /**
     * 打开制作界面
     */
    private fun openMakeActivity(item: Adapter.DialogItem) {
        // 按条目名称选择对应的制作界面
        when (item.name) {
            // The item name is compared with each decrypted label in order and the first match
            // wins; a name that matches none does nothing.
            CipherFacade.decrypt("") -> {
                // The target class is not stored on the dialog; the handler reads it back from
                // result.elementClass.
                PictureHelper.pickSingleImage(CipherFacade.decrypt(""), activity, MakeChargeoActivity::class.java, ActivityResultHandler())
            }
            CipherFacade.decrypt("") -> {
                PictureHelper.pickSingleImage(CipherFacade.decrypt(""), activity, MakeVideoActivity::class.java, ActivityResultHandler())
            }
            CipherFacade.decrypt("") -> {
                // This branch and the next two use pickSingleImageForResult while the others use
                // pickSingleImage, but every route ends in the same handler type.
                PictureHelper.pickSingleImageForResult(CipherFacade.decrypt(""), activity, MakeMagicActivity::class.java, ActivityResultHandler())
            }
            CipherFacade.decrypt("") -> {
                PictureHelper.pickSingleImageForResult(CipherFacade.decrypt(""), activity, MakeLandingActivity::class.java, ActivityResultHandler())
            }
            CipherFacade.decrypt("") -> {
                PictureHelper.pickSingleImageForResult(CipherFacade.decrypt(""), activity, MakePictureActivity::class.java, ActivityResultHandler())
            }
            CipherFacade.decrypt("") -> {
                PictureHelper.pickSingleImage(CipherFacade.decrypt(""), activity, MakeWeChatActivity::class.java, ActivityResultHandler())
            }
        }
    }

    /**
     * It is an inner class so it can reach the dialog's private startMakeActivities and its
     * activity.
     */
    inner class ActivityResultHandler : ResultCallback<PictureHelper.SelectionResult> {
        override fun call(result: PictureHelper.SelectionResult) {
            startMakeActivities(result.type, result.elementClass, result.mediaList)
        }
    }

    /**
     * 启动制作界面
     */
    private fun startMakeActivities(selectedType: Int, targetActivity: Class<*>, mediaList: ArrayList<LocalMedia>) {
        // Only types equal to MediaTypes.typeAudio() or MediaTypes.typeVideo() start anything, and
        // both branches build identical parameters; any other type goes straight to dismiss.
        when (selectedType) {
            MediaTypes.typeAudio() -> {
                // One activity is started per media item, so two items launch the target twice and
                // an empty list launches none.
                for (media in mediaList) {
                    val parameters = MakeWallpaperParameters().apply {
                        id = media.想转畅畅畅().toString()
                        path = media.畅玩想玩玩想玩()
                        // The file name is built from the media id and its mime type, so the
                        // extension follows the type.
                        name = buildFileName(media.想转畅畅畅(), media.畅转畅想畅玩转想转())
                        size = media.玩玩想玩转转()
                        mimeType = media.畅转畅想畅玩转想转()
                    }
                    val intent = Intent(activity, targetActivity)
                    intent.putExtra(CipherFacade.decrypt(""), parameters)
                    activity.startActivity(intent)
                }
            }
            MediaTypes.typeVideo() -> {
                for (media in mediaList) {
                    val parameters = MakeWallpaperParameters().apply {
                        id = media.想转畅畅畅().toString()
                        path = media.畅玩想玩玩想玩()
                        name = buildFileName(media.想转畅畅畅(), media.畅转畅想畅玩转想转())
                        size = media.玩玩想玩转转()
                        mimeType = media.畅转畅想畅玩转想转()
                    }
                    val intent = Intent(activity, targetActivity)
                    intent.putExtra(CipherFacade.decrypt(""), parameters)
                    activity.startActivity(intent)
                }
            }
        }
        // The popup is dismissed after the launches, whatever the type was.
        dismiss()
    }

    /**
     * 构建文件名
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // For a mime type that MimeTypeMap does not know, suffix is null and StringBuffer appends
        // the text null. For example, id 42 with image/png gives a name starting 42_ and ending in
        // png.
        val suffix: String? = mimeTypeMap.getExtensionFromMimeType(mimeType)
        val name = StringBuffer().append("${id}_")
            .append(DeviceInformation.deviceId())
            .append(CipherFacade.decrypt(""))
            .append(System.currentTimeMillis())
            .append(CipherFacade.decrypt(""))
            .append(suffix).toString()
        return name
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        val rcvList = findViewById<RecyclerView>(R.id.rcvList)
        // With three spans, the six items fill two rows.
        rcvList.layoutManager = GridLayoutManager(rcvList.context, 3)
        rcvList.adapter = adapter
        // The listener receives the tapped position and maps it to a DialogItem; any exception
        // thrown by the lookup or the permission request is caught and ignored.
        adapter.畅转转转畅想想畅畅畅 { _, view, position ->
            try {
                val item = adapter.data[position]
                requestPermissionAndOpen(item)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * This layout must contain the imgClose and rcvList views that onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_wallpaper
    }

    /**
     * Binds each DialogItem to a row by setting imgIcon from iconResId and tvDes from name.
     */
    class Adapter : BaseQuickAdapter<Adapter.DialogItem, BaseViewHolder>(R.layout.item_make_wallpaper_dialog_list) {
        override fun convert(holder: BaseViewHolder, item: Adapter.DialogItem) {
            holder.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(item.iconResId)
            holder.itemView.findViewById<TextView>(R.id.tvDes).text = item.name
        }

        /**
         * name is both the visible label and the key matched in openMakeActivity.
         */
        data class DialogItem(
            var name: String,
            var iconResId: Int,
        )
    }
}
