/*
 * Stand-in for androidx.lifecycle.DefaultLifecycleObserver (lifecycle-common-java8, not served for the
 * lifecycle 2.3.1 the build uses): the lifecycle callbacks with empty defaults, dispatched by
 * lifecycle-common's own Lifecycling through FullLifecycleObserver.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

public interface DefaultLifecycleObserver extends FullLifecycleObserver {
    @Override
    default void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
