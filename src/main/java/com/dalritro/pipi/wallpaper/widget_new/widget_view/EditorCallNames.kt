/*
 * Declares top-level Kotlin extensions that each forward one call to an existing member under
 * another name. They cover companion factories for configs, getters on beans and view logic,
 * property setters on the panel configs and grid adapter, a Glide load, and two list-adapter
 * calls. Extensions resolve statically against the declared receiver type, and a member with the
 * same signature takes precedence over an extension. No extension adds logic beyond the single
 * forwarded call or assignment.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import android.graphics.drawable.Drawable
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import unnamed.StorageState

/** The editors' other names for existing members (same package, so the editor files stay as written). */

fun CalendarCustomConfig.Companion.defaultFor(code: String) = ofWidgetCode(code)
/**
 * Passes the widget code straight to createByWidgetType, so the returned config is whatever that
 * factory builds for the code.
 */
fun QuickStartCustomConfig.Companion.forWidgetType(code: String) = createByWidgetType(code)

/**
 * The view_logic package declares its own ColorBean.getColor; each file sees the one in its own
 * package or import.
 */
fun ColorBean.getColor(): Int = color

fun WoodenFishPreview.setClickText(text: String) = setText(text)

/**
 * Reads daysLeft as it currently stands; nothing here recomputes it.
 */
fun MemorialDayViewLogic.getDaysLeft(): Int = daysLeft
/**
 * Forwards all three arguments unchanged and in the same order to updateTextColor.
 */
fun MemorialDayViewLogic.updateTextColors(view: View, context: Context, config: MemorialDayConfig) =
    updateTextColor(view, context, config)

val ShakeAvatarEnum.resId: Int get() = previewResId
/**
 * Glide's load(Int) treats the number as an Android resource id and returns a Drawable request
 * that still has to be sent into a target.
 */
fun RequestManager.loadResource(resId: Int): RequestBuilder<Drawable> = load(resId)

fun NewAppWidgetManager.getStorageState(): StorageState = getDeviceStatus()
/**
 * Forwards to getFreeBytes, so the value is in bytes.
 */
val StorageState.StorageSpace.availableSize: Long get() = getFreeBytes()

/**
 * These setters only assign a property on the config object; saving it or redrawing the widget
 * happens elsewhere.
 */
fun XPanelConfig.setBackgroundColor(choose: BackgroundColorChoose) { backgroundColor = choose }
fun XPanelConfig.setTextColor(bean: ColorBean) { textColor = bean }
fun XPanelConfig.setAlpha(value: Int) { alpha = value }
fun XPanelSmartConfig.setBackgroundColor(choose: BackgroundColorChoose) { backgroundColor = choose }
fun XPanelSmartConfig.setTextColor(bean: ColorBean) { textColor = bean }
fun XPanelSmartConfig.setAlpha(value: Int) { alpha = value }

/**
 * The next five forward to the adapter's selectedIndex, isSelectionMode, size and radius
 * properties.
 */
fun com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter.getSelectedIndex(): Int = selectedIndex
fun com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter.setSelectedIndex(index: Int) { selectedIndex = index }
fun com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter.setSelectionMode(on: Boolean) { isSelectionMode = on }
fun com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter.setSize(columns: Int) { size = columns }
/**
 * Writes radius. setSize writes size, so neither name matches the property it sets.
 */
fun com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter.setRadius2(corner: Int) { radius = corner }

/** BaseQuickAdapter.setList / setOnItemClickListener under their obfuscated names. */
fun <T> com.chad.library.adapter.base.BaseQuickAdapter<T, *>.玩畅玩玩畅畅玩想(list: Collection<T>?) = setList(list)
/**
 * Registers the listener through setOnItemClickListener and returns whatever that returns.
 */
fun com.chad.library.adapter.base.BaseQuickAdapter<*, *>.畅转转转畅想想畅畅畅(listener: com.chad.library.adapter.base.listener.OnItemClickListener) =
    setOnItemClickListener(listener)
