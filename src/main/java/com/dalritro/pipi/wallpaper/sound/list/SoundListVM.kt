/*
 * Stores a category and title for a sound list and sends tracking events whose properties include
 * the stored category; setCategoryAndTitle must run before sendRequest or events carry an empty
 * category.
 */
package com.dalritro.pipi.wallpaper.sound.list

import androidx.lifecycle.ViewModel

import unnamed.CipherFacade
import unnamed.EventTracker

class SoundListVM: ViewModel() {

    private var category: String = ""
    private var title: String = ""

    /**
     * A null position becomes an empty string in the event properties.
     */
    fun sendRequest(eventName: String, trackType: String, position: String? = null) {
        EventTracker.trackEvent(
            CipherFacade.dynamicDecode(""),
            EventTracker.buildProperties(
                CipherFacade.dynamicDecode(""),
                CipherFacade.dynamicDecode(""),
                eventName,
                trackType,
                category,
                position ?: ""
            )
        )
    }

    fun setCategoryAndTitle(category: String, title: String) {
        this.category = category
        this.title = title
    }

    fun getTitle():String = title

    fun getCategory(): String = category
}
