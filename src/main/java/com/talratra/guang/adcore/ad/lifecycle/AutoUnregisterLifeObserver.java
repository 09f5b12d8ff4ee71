/*
 * Detaches itself on ON_DESTROY from the lifecycle that sent the event, then drops the lifecycle
 * reference stored by bindLifecycle.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle observer that removes itself from its lifecycle when that lifecycle is destroyed. */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {
    private Lifecycle lifecycle;

    public void bindLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removes itself from the event source's lifecycle, not the bound one, so this works
            // even when bindLifecycle was never called.
            source.getLifecycle().removeObserver(this);
            lifecycle = null;
        }
    }
}
