/*
 * Adds observers for a request's NetworkError and NetworkState to ObservableData, and every
 * registration method returns this interface so calls chain in one expression.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState;

/** A network request whose result, error and state can be observed; [clearAll] sends the request. */
public interface LifecycleObservable<T> extends ObservableData<T> {

    void clearAll();

    /**
     * Error and state observers each come as a pair, one taking a LifecycleOwner and one without.
     */
    LifecycleObservable<T> observeError(@NonNull Observer<NetworkError> observer);

    LifecycleObservable<T> observeError(@NonNull LifecycleOwner owner, @NonNull Observer<NetworkError> observer);

    /**
     * These overrides only narrow the inherited return type to LifecycleObservable, so a chain of
     * calls stays on this interface.
     */
    @Override
    LifecycleObservable<T> observeForever(@NonNull Observer<T> observer);

    @Override
    LifecycleObservable<T> observeData(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    LifecycleObservable<T> observeState(@NonNull NetworkObserver<NetworkState> observer);

    LifecycleObservable<T> observeState(@NonNull LifecycleOwner owner, @NonNull NetworkObserver<NetworkState> observer);

    @Override
    LifecycleObservable<T> removeObservers(@NonNull LifecycleOwner owner);
}
