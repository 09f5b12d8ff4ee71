package com.dalritro.pipi.wallpaper.sound

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dalritro.pipi.wallpaper.sound.enums.PlaybackState
import com.dalritro.pipi.wallpaper.sound.list.SoundBean
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.pipi.wallpaper.networkv2.SerializationConverter
import unnamed.CipherFacade

/**
 * State of the sound pages (SoundActivity and its SoundListFragments): the category tabs, the
 * sound being previewed and its play state. SoundMgr plays what this holds.
 */
class SoundVM : ViewModel() {

    private val tabs = MutableLiveData<List<ThemeTabBean>>()
    private val current = MutableLiveData<SoundBean?>()
    private val state = MutableLiveData(PlaybackState.STOPPED)

    fun tabList(): LiveData<List<ThemeTabBean>> = tabs

    fun currentSound(): LiveData<SoundBean?> = current

    fun currentBeanLiveData(): LiveData<SoundBean?> = current

    fun playbackState(): LiveData<PlaybackState> = state

    fun playbackStateLiveData(): LiveData<PlaybackState> = state

    /** Asks the server for the sound categories. */
    fun loadTabs() {
        scope {
            tabs.value = Post<List<ThemeTabBean>>(CipherFacade.decode("")) {
                converter = SerializationConverter()
            }.await()
        }
    }

    /** Plays the sound, or pauses it when it is the one playing. */
    fun togglePlay(bean: SoundBean) {
        if (current.value == bean && state.value == PlaybackState.PLAYING) {
            state.value = PlaybackState.PAUSED
        } else {
            current.value = bean
            state.value = PlaybackState.PLAYING
        }
    }

    fun stopPlayback() {
        state.value = PlaybackState.STOPPED
    }

    /** The previewed sound ended (or failed): nothing plays next. */
    fun playNext() {
        state.value = PlaybackState.STOPPED
    }

    fun resetSelection() {
        current.value = null
        state.value = PlaybackState.STOPPED
    }
}
