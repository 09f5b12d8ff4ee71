/*
 * Passes network results straight to a wrapped NetworkObserver while keeping the NetworkLiveData
 * it belongs to, so getCallback can report the source call.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver;

public class ObserverWrapper<T> implements NetworkObserver<T> {
    private final NetworkLiveData<?> call;
    private final NetworkObserver<T> delegate;

    public ObserverWrapper(NetworkObserver<T> delegate, NetworkLiveData<?> call) {
        this.delegate = delegate;
        this.call = call;
    }

    @Override
    public final void onChanged(T t) {
        Observer<? super T> observer = this.delegate;
        // A null delegate turns each update into a no-op.
        if (observer != null) {
            observer.onChanged(t);
        }
    }

    @Override
    public NetworkLiveData<?> getCallback() {
        return this.call;
    }
}
