/*
 * Shows a header with three gravity wallpaper previews. bind() inflates the layout and wires the
 * click handlers, so it must run before the setGravityHeaderImageN setters, which look up the
 * inflated views. Each setter stores its bean and loads a badge and a preview through Glide. A
 * click logs an event and opens GravityPreviewActivity on the shared list at the matching index.
 * onMessageEvent may show an interstitial ad on AdCloseEvent, using the fragment and parent group
 * that bind() stored.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseEvent
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.SlotState

class GravityHeadView : FrameLayout {

    /**
     * Set only in bind(). Reading it earlier, such as from onMessageEvent, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    private var parentGroup: ViewGroup? = null

    /**
     * The whole list passed to the preview screen. openPreview casts it to ArrayList, so bind()
     * must receive an ArrayList or the click fails.
     */
    private var beanList: List<GravityBean>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Set by the matching setter and read by the click handlers. It stays null if that setter was
     * never called.
     */
    private var headerBean1: GravityBean? = null

    private var headerBean2: GravityBean? = null

    private var headerBean3: GravityBean? = null

    fun setGravityHeaderImage1(gravityBean: GravityBean) {
        this.headerBean1 = gravityBean
        with(findViewById<ImageView>(R.id.imgTag1)) {
            setTagImage(this, gravityBean.vipFeatures)
        }
        with(findViewById<ImageView>(R.id.gravityHeaderImage1)) {
            loadPreviewImage(gravityBean, this)
        }
    }

    fun setGravityHeaderImage2(gravityBean: GravityBean) {
        this.headerBean2 = gravityBean
        with(findViewById<ImageView>(R.id.imgTag2)) {
            setTagImage(this, gravityBean.vipFeatures)
        }
        with(findViewById<ImageView>(R.id.gravityHeaderImage2)) {
            loadPreviewImage(gravityBean, this)
        }
    }

    fun setGravityHeaderImage3(gravityBean: GravityBean) {
        this.headerBean3 = gravityBean
        with(findViewById<ImageView>(R.id.imgTag3)) {
            setTagImage(this, gravityBean.vipFeatures)
        }
        with(findViewById<ImageView>(R.id.gravityHeaderImage3)) {
            loadPreviewImage(gravityBean, this)
        }
    }

    fun bind(parentGroup: ViewGroup, fragment: Fragment, list: List<GravityBean>) {
        this.fragment = fragment
        this.parentGroup = parentGroup
        this.beanList = list
        // Inflates with a null root, so the layout's own root params are dropped. addView supplies
        // MATCH_PARENT for both sides instead.
        LayoutInflater.from(context.applicationContext).inflate(R.layout.gravity_wallpaper_header, null).let {
            addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Must come after addView. Before that, findViewById cannot find the header images.
            setClickListeners()
        }
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.gravityHeaderImage1).setOnClickListener {
            onHeaderImage1Click(it)
        }
        findViewById<ImageView>(R.id.gravityHeaderImage2).setOnClickListener {
            onHeaderImage2Click(it)
        }
        findViewById<ImageView>(R.id.gravityHeaderImage3).setOnClickListener {
            onHeaderImage3Click(it)
        }
    }

    private fun onHeaderImage1Click(view: View?) {
        trackBeanClick(headerBean1)
        openPreview(1)
    }

    private fun onHeaderImage2Click(view: View?) {
        trackBeanClick(headerBean2)
        openPreview(2)
    }

    private fun onHeaderImage3Click(view: View?) {
        trackBeanClick(headerBean3)
        openPreview(3)
    }

    private fun loadPreviewImage(bean: GravityBean, view: ImageView) {
        Glide.with(context).load(bean.previewImage).into(view)
        // The image is enabled once a bean is bound, so it can take clicks.
        view.isEnabled = true
    }

    private fun setTagImage(view: ImageView, type: Int) {
        // Type 1 gets the VIP badge. Any other value gets the bg_3d image.
        Glide
            .with(context)
            .load(if (type == 1) R.mipmap.ic_list_item_vip_tag else R.mipmap.bg_3d)
            .into(view)
    }

    private fun openPreview(clickPosition: Int) {
        GravityPreviewActivity.start(context, GravityBeanList().apply {
            // Header images are numbered from 1, but list positions start at 0. Image 2 opens
            // index 1.
            position = clickPosition - 1
            listData = beanList as ArrayList<GravityBean>
        })
    }

    private fun trackBeanClick(bean: GravityBean?) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdCloseEvent) {
        // The configured percentage, falling back to 30 when no inner ad config is loaded.
        val interstitialOpenRatios =
            AdManager.innerAdConfig?.closedInsetScreensProbability ?: 30 // 插屏展示概率，默认 30
        // Math.random() is in [0, 1), so this is 0..99.
        val openRatios = (Math.random() * 100).toInt() // 随机数 0-100
        Tag.logDefault(CipherFacade.decode("") + openRatios + CipherFacade.decode("") + interstitialOpenRatios)
        // With the ratio at 30, rolls 0..29 show the ad, which is 30 of 100 values. A ratio of 0
        // never shows it, and 100 or more always does.
        if (openRatios < interstitialOpenRatios) { // 随机数小于配置时展示广告
            AdShower.AdShowerBuilder(CipherFacade.decode(""), CipherFacade.decode(""), AdType.INSERT)
                .autoShow()
                .setContainer(SlotState().apply {
                    // The ad is placed into the parent group saved by bind(). That value is null
                    // if bind() has not run.
                    setContainer(parentGroup)
                })
                .build().show(fragment.requireActivity())
        }
    }
}
