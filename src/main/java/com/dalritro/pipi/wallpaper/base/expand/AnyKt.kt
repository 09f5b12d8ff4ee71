/*
 * Small Kotlin helpers for resource sizes, view groups and JSON; toJsonString and parseJson share
 * one lazily built Gson from getGson, while the JSONObject extensions read a string field and
 * parse it with GsonUtils.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import unnamed.CipherFacade

/**
 * lazy is synchronized by default, so concurrent first callers share one Gson.
 */
private val gsonLazy = lazy { Gson() }

inline fun getResourceDimensionPixels(context: Context, resourcesId: Int): Int {
    return context.resources.getDimensionPixelSize(resourcesId)
}

/** The same lookup, called as `context.getResourceDimensionPixels(id)`. */
@JvmName("getResourceDimensionPixelsOf")
inline fun Context.getResourceDimensionPixels(resourcesId: Int): Int = getResourceDimensionPixels(this, resourcesId)

/**
 * @see Gson.toJson
 */
inline fun Any.toJsonString(): String {
    return getGson().toJson(this)
}

/**
 * Sets the listener on every view referenced by the group.
 */
inline fun setGroupClickListener(group: Group, listener: View.OnClickListener) {
    with(group) {
        // Ids come from the group, but the views are looked up from rootView, where they live.
        referencedIds.forEach {
            rootView.findViewById<View>(it)
                .setOnClickListener(listener)
        }
    }
}

/**
 * @see Gson.fromJson
 */
inline fun <reified T : Any> parseJson(json: String): T {
    // An anonymous TypeToken subclass keeps T's type arguments, so List<Foo> parses into Foo
    // elements.
    val type = object : TypeToken<T>() {}.type
    return getGson().fromJson(json, type)
}

fun getGson(): Gson {
    return gsonLazy.value
}

inline fun <reified T : Any> JSONObject.optArrayList(): ArrayList<T> {
    // The field name comes from CipherFacade.decode.
    val json = optString(CipherFacade.decode(""))
    return GsonUtils.fromJson<Any>(json, GsonUtils.getListType(T::class.java)) as ArrayList<T>
}

inline fun <reified T : Any> JSONObject.optValue(): T? {
    val json = optString(CipherFacade.decode(""))
    return GsonUtils.fromJson(json, T::class.java)
}
