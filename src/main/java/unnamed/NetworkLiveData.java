/*
 * Combines ObservableData and LifecycleObservable into one interface. It redeclares their methods
 * so that each observer registration returns NetworkLiveData<T>, which lets registrations be
 * chained. Data, error and network-state observers can each be added without an owner or bound to
 * a LifecycleOwner.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver;
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState;

/**
 * 自定义LiveData, 比LiveData多出额外的功能, 比如网络回调的是否成功, 是否失败等信息
 */
public interface NetworkLiveData<T> extends ObservableData<T>, LifecycleObservable<T> {

    @Override
    void clearAll();

    @Override
    NetworkLiveData<T> observeError(@NonNull Observer<NetworkError> observer);

    @Override
    NetworkLiveData<T> observeError(@NonNull LifecycleOwner owner, @NonNull Observer<NetworkError> observer);

    @Override
    NetworkLiveData<T> observeForever(@NonNull Observer<T> observer);

    @Override
    NetworkLiveData<T> observeData(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    @Override
    NetworkLiveData<T> observeState(@NonNull NetworkObserver<NetworkState> observer);

    @Override
    NetworkLiveData<T> observeState(@NonNull LifecycleOwner owner, @NonNull NetworkObserver<NetworkState> observer);

    /**
     * Drops the observers tied to the given owner and returns a NetworkLiveData<T>, so it can end
     * a chain of calls.
     */
    @Override
    NetworkLiveData<T> removeObservers(@NonNull LifecycleOwner owner);


}
