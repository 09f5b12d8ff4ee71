/*
 * Supplies the editing behavior for a picture-carousel home-screen widget: it reads the widget's
 * stored settings, exposes them as editable sections, and draws preview images and a border into
 * the shared root view. The settings are parsed once, on first use, and every method reads that
 * same instance. The sections handed out by getEditConfigs are parts of it, so changes to them
 * show up in serializeConfig and in the onSave event. onInitialize draws the border first and then
 * the first slot's preview.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BaseEditProvider
import unnamed.BorderUpdater
import unnamed.CipherFacade
import unnamed.CollectionUtils
import unnamed.EventTracker
import unnamed.WidgetConfig

class PictureCarouselEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /**
     * Falls back to a default built from the widget code when parsing yields null, so config is
     * never null; parsing is deferred until the first access rather than done at construction.
     */
    private val configLazy = lazy {
        this.widgetConfig.parseConfig(PictureConfig::class.java)
            ?: PictureConfig.createDefault(this.widgetConfig.code)
    }
    private val config get() = configLazy.value


    /**
     * A new list is built on each call, always in the order photos, polling interval, border, but
     * its entries are the live sections of the shared config.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return arrayListOf<EditConfig>().apply {
            add(config.photos)
            add(config.pollingInterval)
            add(config.border)
        }
    }

    override fun onInitialize(context: Context) {
        updateBorder()
        updatePreview(0)
    }

    override fun getLayoutId(widgetType: String): Int {
        // The layout is chosen from the widget's category value, not from the widgetType argument;
        // any unmatched category gets the _22_1 layout.
        return when (widgetConfig.categoryValue) {
            CipherFacade.keyedTransform("") -> R.layout.view_widget_picture_carousel_42_1
            CipherFacade.keyedTransform("") -> R.layout.view_widget_picture_carousel_44_1
            else -> R.layout.view_widget_picture_carousel_22_1
        }
    }

    override fun getPreviewSizes(): List<Size> {
        // Returns a single aspect ratio: 16:9 for the matched category, otherwise a square 1:1.
        return when (widgetConfig.categoryValue) {
            CipherFacade.keyedTransform("") -> CollectionUtils.singletonList(Size(16, 9))
            else -> CollectionUtils.singletonList(Size(1, 1))
        }
    }

    override fun updatePreview(position: Int) {
        // Out-of-range positions are ignored, and only slot 0 has a view to draw into, so other
        // valid positions do nothing.
        if (position < 0 || position >= config.photos.photos.size) return
        when (position) {
            0 -> {
                // Returns quietly if the inflated layout has no image view.
                val imageView = rootView.findViewById<ImageView>(R.id.image) ?: return
                if (config.photos.photos[position].photos.isEmpty()) {
                    // With no photo chosen for slot 0, a bundled placeholder is picked by widget
                    // code; paired _22 and _44 codes share one image, and any other code uses the
                    // normal _22 placeholder.
                    val defaultImgRes = when (widgetConfig.code) {
                        WidgetType.Picture_Carousel_Normal_42.code -> R.mipmap.img_picture_carousel_normal_default_42
                        WidgetType.Picture_Carousel_Normal_44.code -> R.mipmap.img_picture_carousel_normal_default_44
                        WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code -> R.mipmap.img_widget_picture_loving_couple_default_44
                        WidgetType.Picture_Polaroid_44.code -> R.mipmap.img_widget_picture_polaroid_default_44
                        WidgetType.Picture_Film_44.code -> R.mipmap.img_widget_picture_film_default_44
                        WidgetType.Picture_Simple_Tv_44.code -> R.mipmap.img_widget_picture_simple_tv_default_44
                        WidgetType.Picture_National_Day_44.code -> R.mipmap.img_widget_picture_national_default_44
                        WidgetType.Picture_MidAutumn_Day_44.code -> R.mipmap.img_widget_picture_mid_autumn_default_44
                        WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code -> R.mipmap.img_widget_picture_christmas_cartoon_old_man_default
                        WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code -> R.mipmap.img_widget_picture_christmas_tassel_default
                        WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code -> R.mipmap.img_widget_picture_christmas_cute_default
                        WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code -> R.mipmap.img_widget_picture_christmas_boy_default
                        WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code -> R.mipmap.img_widget_picture_christmas_photos_frame_default
                        else -> R.mipmap.img_picture_carousel_normal_default_22
                    }
                    imageView.setImageResource(defaultImgRes)
                } else {
                    // Otherwise the slot's first photo is shown, loaded asynchronously into the
                    // view.
                    Glide.with(rootView.context)
                        .load(config.photos.photos[position].photos[0].fileUrl)
                        .into(imageView)
                }
            }
        }
    }

    /**
     * Shows one chosen photo of slot 0; for example, photoIndex 2 in a slot holding 3 photos loads
     * the third fileUrl, while an index outside the slot's list returns with no change.
     */
    override fun loadPhoto(position: Int, photoIndex: Int) {
        if (position < 0 || position >= config.photos.photos.size) return
        when (position) {
            0 -> {
                if (photoIndex < 0 || photoIndex >= config.photos.photos[position].photos.size) return
                val imageView = rootView.findViewById<ImageView>(R.id.image)
                Glide.with(rootView.context)
                    .load(config.photos.photos[position].photos[photoIndex].fileUrl)
                    .into(imageView)
            }
        }

    }


    override fun updateBorder() {
        val imageView = rootView.findViewById<ImageView>(R.id.ivBorder)
        // The border name stored in the border section decides the overlay drawn on the ivBorder
        // view.
        BorderUpdater.applyBorder(imageView, widgetConfig, config.border.borderBean.borderName)
    }

    override fun onBackgroundColorChanged(choose: BackgroundColorChoose) {

    }

    override fun onSave() {
        // The base save runs before the analytics event is sent.
        super.onSave()
        // Each slot's maximum photo count and chosen photo count are joined into one string
        // apiece, so two slots with maxNum 5 and 3 yield "5" and "3" around the separator. The
        // border record name, the interval truncated to Int, the widget code from the current
        // WidgetDetailAct (or an empty string when there is none) and this widget's code are also
        // sent.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                config.photos.photos.joinToString(
                    separator = CipherFacade.keyedTransform(""),
                    transform = {
                        it.maxNum.toString()
                    }
                ),
                config.photos.photos.joinToString(
                    separator = CipherFacade.keyedTransform(""),
                    transform = {
                        it.photos.size.toString()
                    }
                ),
                config.border.borderBean.recordName,
                config.pollingInterval.interval.toInt(),
                WidgetDetailAct.currentState()?.activity?.get()?.getWidgetCode() ?: "",
                widgetConfig.code
            )
        )
    }

    override fun serializeConfig(): String {
        // Serializes the whole shared config as JSON, so any edits made through the sections are
        // included.
        return GsonUtils.toJson(config)
    }
}
