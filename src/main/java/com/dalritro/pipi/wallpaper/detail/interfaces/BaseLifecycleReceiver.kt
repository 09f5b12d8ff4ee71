/*
 * Gives an implementer lifecycle callbacks without writing its own observer. bindLifecycle
 * registers an anonymous observer whose annotated methods forward each of the six lifecycle events
 * to the matching empty hook, which implementers override. onAttach and setPresenter are also
 * empty defaults.
 */
package com.dalritro.pipi.wallpaper.detail.interfaces

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BasePresenter

interface BaseLifecycleReceiver {

    fun onAttach(activity: AppCompatActivity) {}

    fun setPresenter(presenter: BasePresenter) {}

    /**
     * Each call adds a new observer, so binding twice delivers every event twice; binding late
     * still replays events up to the owner's current state.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateEvent() = onCreate()

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumeEvent() = onResume()

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPauseEvent() = onPause()

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStartEvent() = onStart()

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStopEvent() = onStop()

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyEvent() = onDestroy()
        })
    }

    fun onCreate() {}

    fun onResume() {}

    fun onPause() {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
