/*
 * Applies a DesktopAudioConfig to an already inflated desktop audio widget view. Each method looks
 * up its own child views by id on every call and pushes one part of the config onto them:
 * background opacity, the avatar image and caption, text color, or background color. The methods
 * share no state, so callers can run them separately or in any order.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import unnamed.BackgroundColorHelper
import unnamed.ColorViewBinder
import unnamed.DesktopWidgetOverlay
import unnamed.ViewAlphaHelper
import unnamed.WidgetViewHelper

public class DesktopAudioViewLogic {
    /**
     * Changes only the opacity of the ivBg image from config.alpha; the text and avatar views keep
     * their own alpha.
     */
    fun updateBackgroundAlpha(
        view: View,
        context: Context,
        config: DesktopAudioConfig
    ) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        ViewAlphaHelper.updateAlpha(ivBg, config.alpha)
    }

    fun updateAvatar(view: View, config: DesktopAudioConfig) {
        val flAvatar = view.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAvatar)
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvComponentText = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvComponentText)
        // Visibility is reset first so a frame hidden earlier by itemType -1 shows again when the
        // config switches to another type.
        flAvatar.visibility = View.VISIBLE
        // An itemType other than -1, 0, 1 or 2 matches no branch, so the frame stays visible with
        // whatever image it already had.
        val avatar = config.desktopAudio.avatar
        // itemType -1 hides the avatar; the others load it from a file path or a bundled resource
        when (avatar.itemType) {
            -1 -> {
                flAvatar.visibility = View.GONE
            }

            2 -> {
                // Type 2 takes the avatar only from the bundled resource named by resName; an
                // unknown name leaves the previous image in place.
                val daae: DesktopAudioAvatarEnum? =
                    DesktopWidgetOverlay.findDesktopAudioAvatar(avatar.resName)
                daae?.let {
                    ivAvatar.setImageResource(daae.resId)
                }
            }

            1 -> {
                // Type 1 prefers a non-empty filePath, then falls back to resName, and clears the
                // image only when both are empty.
                if (avatar.filePath.isNotEmpty()) {
                    WidgetViewHelper.setImageFromPath(
                        avatar.filePath,
                        ivAvatar
                    )
                } else if (avatar.resName.isNotEmpty()) {
                    val daae: DesktopAudioAvatarEnum? =
                        DesktopWidgetOverlay.findDesktopAudioAvatar(avatar.resName)
                    daae?.let {
                        ivAvatar.setImageResource(daae.resId)
                    }
                } else {
                    ivAvatar.setImageDrawable(null)
                }
            }

            0 -> {
                // Type 0 passes filePath through unchecked, even when it is empty.
                WidgetViewHelper.setImageFromPath(avatar.filePath, ivAvatar)
            }

        }
        // The caption is set for every type, including the hidden -1 case.
        tvComponentText.text = config.desktopAudio.componentText
    }

    fun updateTextColor(
        view: View,
        context: Context,
        config: DesktopAudioConfig
    ) {
        // The same textColor is bound to every TextView collected from the view, and the lambda
        // sets config.textColor.color directly on each one.
        val list = ArrayList<TextView>()
        WidgetViewHelper.collectTextViews(view, list)
        for (tv in list) {
            ColorViewBinder.bindColor(tv, config.textColor) {
                tv.setTextColor(config.textColor.color)
            }
        }
    }

    fun updateBackground(
        view: View,
        context: Context,
        config: DesktopAudioConfig,
        defaultConfig: DesktopAudioConfig
    ) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        // The trailing lambda sets ivBg from defaultConfig's backgroundColor resId, so
        // defaultConfig supplies the fallback background image.
        BackgroundColorHelper.applyBackgroundColor(
            context, ivBg, config.backgroundColor
        ) {
            ivBg.setImageResource(
                defaultConfig.backgroundColor.resId
            )
        }
    }
}
