/*
 * Shows six make entries and routes each tap through a permission request and then a single-item
 * media pick that carries the make activity to open next. When the picker reports back,
 * SelectedMediaCallback hands its type, target class and media list to dispatchResult, which wraps
 * each item in a MakeWallpaperParameters and starts the target activity with it. Click binding and
 * entry styling both find views through findViewByIdCached, whose viewCache map is also emptied by
 * clearViewCache. Analytics events go out on every onStart and when the close entry is tapped.
 */
package com.dalritro.pipi.wallpaper.make

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.util.OnResultCallbackListener
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.MediaTypes
import unnamed.PermissionHelper2
import unnamed.PictureHelper
import unnamed.ResultCallback

/**
 * Extends OnResultCallbackListener with type argument Any and supplies its overrides: layout id,
 * click binding, entry styling, result dispatch and cancel handling.
 */
class MakeSelectorActivity : OnResultCallbackListener<Any>() {
    /**
     * Every entry handler follows one pattern: ask for permission, and on grant open a picker tied
     * to one make activity and a fresh SelectedMediaCallback.
     */
    private fun onChargeoClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImage(CipherFacade.cipher(""), activity, MakeChargeoActivity::class.java, activity.SelectedMediaCallback())
            }

            // Denial does nothing here: no message and no retry, so the user stays on this screen.
            override fun onDenied() {}
        })
    }
    private fun onCloseClick(activity: MakeSelectorActivity, view: View) {
        activity.finish()
        // finish only schedules the activity's end, so this tracking call still runs within the
        // same click.
        EventTracker.trackEvent(CipherFacade.cipher(""), EventTracker.buildProperties(CipherFacade.cipher(""), CipherFacade.cipher(""), CipherFacade.cipher(""), CipherFacade.cipher("")))
    }

    /**
     * Uses pickSingleImageForResult, like the landing and magic entries, while the video, charge
     * and makeWeChat entries use pickSingleImage; all pass the same callback type.
     */
    private fun onPictureClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImageForResult(CipherFacade.cipher(""), activity, MakePictureActivity::class.java, activity.SelectedMediaCallback())
            }

            override fun onDenied() {}
        })
    }


    private fun onLandingClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImageForResult(CipherFacade.cipher(""), activity, MakeLandingActivity::class.java, activity.SelectedMediaCallback())
            }

            override fun onDenied() {}
        })
    }

    private fun onMagicClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImageForResult(CipherFacade.cipher(""), activity, MakeMagicActivity::class.java, activity.SelectedMediaCallback())
            }

            override fun onDenied() {}
        })
    }

    /**
     * Joins the media id, the device id, the current time in milliseconds and the extension, with
     * two ciphered pieces between them. For id 42 and image/jpeg the extension is jpg, so the name
     * starts with 42_ and ends with jpg. The millisecond stamp gives two picks of the same item
     * different names unless both fall in the same millisecond.
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        // getExtensionFromMimeType returns null for a MIME type it does not know, and the
        // concatenation below then writes the text null where the extension would go.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return "${id}_" + DeviceInformation.getDeviceId() + CipherFacade.cipher("") + System.currentTimeMillis() + CipherFacade.cipher("") + extension
    }

    private fun onVideoClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImage(CipherFacade.cipher(""), activity, MakeVideoActivity::class.java, activity.SelectedMediaCallback())
            }

            override fun onDenied() {}
        })
    }

    private fun onWeChatClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureHelper.pickSingleImage(CipherFacade.cipher(""), activity, MakeWeChatActivity::class.java, activity.SelectedMediaCallback())
            }

            override fun onDenied() {}
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_make_selector

    override fun bindClickListeners() {
        // Gives the lambdas a named reference to this activity, which each handler receives as its
        // activity parameter.
        val that = this
        // The double-bang throws NullPointerException if the layout lacks this id, because
        // findViewByIdCached returns null for a view it cannot find.
        findViewByIdCached(R.id.makeVideo)!!.setOnClickListener { view -> onVideoClick(that, view) }
        findViewByIdCached(R.id.makePicture)!!.setOnClickListener { view -> onPictureClick(that, view) }
        findViewByIdCached(R.id.makeCharge)!!.setOnClickListener { view -> onChargeoClick(that, view) }
        findViewByIdCached(R.id.makeWeChat)!!.setOnClickListener { view -> onWeChatClick(that, view) }
        findViewByIdCached(R.id.makeMagic)!!.setOnClickListener { view -> onMagicClick(that, view) }
        findViewByIdCached(R.id.makeLanding)!!.setOnClickListener { view -> onLandingClick(that, view) }
        findViewByIdCached(R.id.makeClose)!!.setOnClickListener { view -> onCloseClick(that, view) }
    }

    /**
     * Audio and video results take identical paths, and any other type value starts nothing. One
     * activity is started per item, so a three-item list launches three activities in list order
     * and an empty list launches none.
     */
    override fun dispatchResult(type: Int, elementClass: Class<*>, list: ArrayList<LocalMedia>) {
        if (type == MediaTypes.typeAudio()) {
            for (media in list) {
                val parameters = MakeWallpaperParameters()
                parameters.setId(media.id.toString())
                parameters.setPath(media.path)
                val id = media.id
                // The name comes from buildFileName, not from the media's own file name.
                parameters.setName(buildFileName(id, media.mimeType))
                parameters.setSize(media.size)
                parameters.setMimeType(media.mimeType)
                val intent = Intent(this, elementClass)
                // The whole parameters object travels as one extra, so putExtra needs
                // MakeWallpaperParameters to be Serializable or Parcelable.
                intent.putExtra(CipherFacade.cipher(""), parameters)
                startActivity(intent)
            }
        } else {
            if (type == MediaTypes.typeVideo()) {
                for (media2 in list) {
                    val parameters2 = MakeWallpaperParameters()
                    parameters2.setId(media2.id.toString())
                    parameters2.setPath(media2.path)
                    val id2 = media2.id
                    parameters2.setName(buildFileName(id2, media2.mimeType))
                    parameters2.setSize(media2.size)
                    parameters2.setMimeType(media2.mimeType)
                    val intent2 = Intent(this, elementClass)
                    intent2.putExtra(CipherFacade.cipher(""), parameters2)
                    startActivity(intent2)
                }
            }
        }
    }

    /**
     * Cancelling the picker leaves this screen unchanged.
     */
    override fun onCancel() {

    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, including on return from a launched
        // make activity, so this event fires once per visit rather than once per creation.
        EventTracker.trackEvent(CipherFacade.cipher(""), EventTracker.buildProperties(CipherFacade.cipher(""), CipherFacade.cipher(""), CipherFacade.cipher("")))
    }

    /**
     * Each entry is an item view with children makeIcon and makeName. Those inner lookups use the
     * item's own findViewById so the shared ids resolve inside that item, and they skip viewCache
     * because it is keyed by id alone.
     */
    override fun setupMakeItems() {
        findViewByIdCached(R.id.makeVideo)!!.background = applicationContext.getDrawable(R.drawable.bg_fffcea04_c12)
        findViewByIdCached(R.id.makeVideo)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_video_logo)
        findViewByIdCached(R.id.makeVideo)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")

        findViewByIdCached(R.id.makeLanding)!!.background = applicationContext.getDrawable(R.drawable.bg_fffdf2ee_c12)
        findViewByIdCached(R.id.makeLanding)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_landing_logo)
        findViewByIdCached(R.id.makeLanding)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")

        findViewByIdCached(R.id.makeMagic)!!.background = applicationContext.getDrawable(R.drawable.bg_fff9edfa_c12)
        findViewByIdCached(R.id.makeMagic)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_magic_logo)
        findViewByIdCached(R.id.makeMagic)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")

        findViewByIdCached(R.id.makeWeChat)!!.background = applicationContext.getDrawable(R.drawable.bg_ffe7ffe5_c12)
        findViewByIdCached(R.id.makeWeChat)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_wechat_logo)
        findViewByIdCached(R.id.makeWeChat)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")

        findViewByIdCached(R.id.makeCharge)!!.background = applicationContext.getDrawable(R.drawable.bg_ffe7f1fe_c12)
        findViewByIdCached(R.id.makeCharge)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_charge_logo)
        findViewByIdCached(R.id.makeCharge)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")

        findViewByIdCached(R.id.makePicture)!!.background = applicationContext.getDrawable(R.drawable.bg_fff7f1e6_c12)
        findViewByIdCached(R.id.makePicture)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_picture_logo)
        findViewByIdCached(R.id.makePicture)!!.findViewById<TextView>(R.id.makeName).text = CipherFacade.cipher("")
    }

    /**
     * Inner class so it can reach the enclosing activity's dispatchResult; each instance keeps a
     * reference to that activity for as long as the picker holds it.
     */
    inner class SelectedMediaCallback : ResultCallback<PictureHelper.SelectionResult> {
        override fun call(result: PictureHelper.SelectionResult) {
            dispatchResult(result.type, result.elementClass, result.mediaList)
        }
    }

    // Views already looked up, keyed by their id.
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Drops the held View references; later findViewByIdCached calls look the views up and cache
     * them again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for id, or finds and caches it. A null result is not stored, so a
     * missing id is searched again on every call.
     */
    fun findViewByIdCached(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

}
