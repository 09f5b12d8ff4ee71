/*
 * Inflates the desktop-audio panel and binds its two text fields to the setting passed to
 * setAudioSetting. Each field's change listener writes its text into that setting, then calls
 * onUpdate and onAudioChanged on the listener. Until a setting is bound, edits change nothing and
 * notify no one.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.CipherFacade

/**
 * Desktop-audio editor panel: shows the chosen voice and edits the widget's component and message texts
 * in the config it is given; each edit tells [updateListener] (the preview refreshes).
 */
class DesktopAudioSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface UpdateListener {
        fun onUpdate()
        fun onAudioChanged(name: String)
    }

    var updateListener: UpdateListener? = null
    private var setting: EditConfig.DesktopAudioSetting? = null
    private val etComponent: CustomEditText
    private val etMessage: CustomEditText

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_desktop_audio, this)
        etComponent = findViewById(R.id.etComponentInput)
        etMessage = findViewById(R.id.etMessageInput)
        etComponent.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChanged(text: String) {
                // While setting is null, which includes the refill inside setAudioSetting, the
                // text is not stored and no listener hears of it.
                val current = setting ?: return
                current.componentText = text
                updateListener?.onUpdate()
                updateListener?.onAudioChanged(CipherFacade.decode(""))
            }
        })
        etMessage.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChanged(text: String) {
                val current = setting ?: return
                current.messageText = text
                updateListener?.onUpdate()
                updateListener?.onAudioChanged(CipherFacade.decode(""))
            }
        })
    }

    fun setAudioSetting(setting: EditConfig.DesktopAudioSetting) {
        // The setting is unhooked while the fields are filled. If the setText calls fire the
        // change listeners, those calls neither write back into the setting nor report an edit.
        // The setting is attached only after both fields hold its values.
        this.setting = null
        findViewById<TextView>(R.id.tvAudioTitle)?.text = setting.voice.voiceName.orEmpty()
        etComponent.setText(setting.componentText)
        etMessage.setText(setting.messageText)
        this.setting = setting
    }
}
