package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/** Data of a request that can be observed like LiveData (bound to a lifecycle or forever). */
public interface ObservableData<T> {

    ObservableData<T> observeData(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    ObservableData<T> observeForever(@NonNull Observer<T> observer);

    /** Drops the observers once [owner] is destroyed. */
    ObservableData<T> removeObservers(@NonNull LifecycleOwner owner);
}
