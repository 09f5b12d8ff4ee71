/*
 * Wraps one Retrofit Call and publishes its outcome through three lazily created LiveData holders,
 * one each for the body, the NetworkError and the NetworkState. The observe methods create a
 * holder on first use and attach observers to it. clearAll sets LOADING and enqueues the call, and
 * each result is handed to the executor, which updates only the holders that exist by then.
 * removeObservers ties reset to the owner's destruction, which cancels the call and drops every
 * holder.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import unnamed.CipherFacade;
import unnamed.LifecycleObservable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnqueueCallImpl<T> implements LifecycleObservable<T> {

    /**
     * Runs handleSuccess and handleError; because both call LiveData.setValue, which must run on
     * the main thread, this executor must dispatch there.
     */
    private final Executor executor;
    public final Call<T> call;
    public MutableLiveData<T> successData;        // 成功结果
    public MutableLiveData<NetworkError> errorData;         // 失败信息
    public MutableLiveData<NetworkState> stateData;         // 网络状态

    public EnqueueCallImpl(Executor executor, Call<T> call) {
            this.executor = executor;
            this.call = call;
    }

    @Override
    public LifecycleObservable<T> observeError(@NonNull Observer<NetworkError> observer) {
            if (errorData == null) {
                this.errorData = new MutableLiveData<>();
            }

            this.errorData.observeForever(observer);
            return this;
    }

    /**
     * Starts the request. LOADING is set synchronously, so this must be called on the main thread,
     * and because a Retrofit Call can be enqueued only once, calling this a second time fails.
     */
    @Override
    public void clearAll() {
            NetworkState loading = NetworkState.LOADING;
            if (stateData != null) {
                stateData.setValue(loading);
            }

            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                    T body = response.body();
                    // Success needs both a 2xx status and a non-null body; a 204 with no body, or
                    // a 404, becomes a NetworkError carrying that status code and goes through
                    // onFailure, so both kinds of failure share one path.
                    if (response.isSuccessful() && body != null) {
                        executor.execute(() -> handleSuccess(body));
                    } else {
                        NetworkError error = new NetworkError(CipherFacade.keyedTransform(""));
                        error.setCode(response.code());
                        onFailure(call, error);
                    }
                }


                @Override
                public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                    executor.execute(() -> handleError(t));
                }


                /**
                 * 成功的处理
                 */
                private void handleSuccess(T body) {
                    // Because setValue notifies active observers synchronously, state observers
                    // see SUCCESS before data observers receive the body.
                    if (stateData != null) {
                        stateData.setValue(NetworkState.SUCCESS);
                    }

                    if (successData != null) {
                        successData.setValue(body);
                    }
                }


                /**
                 * 失败的处理
                 */
                private void handleError(Throwable t) {
                    if (stateData != null) {
                        stateData.setValue(NetworkState.ERROR);
                    }

                    if (errorData != null) {
                        // A NetworkError built in onResponse is passed on as is and keeps its HTTP
                        // code; an unknown host gets a fixed message with code 0, and any other
                        // throwable is wrapped as the cause.
                        if (t instanceof NetworkError) { // 手动抛出的异常
                            errorData.setValue((NetworkError) t);
                        } else if (t instanceof UnknownHostException) {
                            errorData.setValue(new NetworkError(CipherFacade.keyedTransform("")));
                        } else {
                            errorData.setValue(new NetworkError(t));
                        }
                    }
                }
            });
    }

    @Override
    public LifecycleObservable<T> observeData(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            if (successData == null) {
                successData = new MutableLiveData<>();
            }
            successData.observe(owner, observer);
            return this;
    }

    @Override
    public LifecycleObservable<T> removeObservers(@NonNull LifecycleOwner lifecycleOwner) {
            // Nothing is removed at this point; a lifecycle observer is added that, on ON_DESTROY,
            // unregisters itself and calls reset.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        reset();
                    }
                }
            });

            return this;
    }

    /**
     * Cancels the call and drops all three holders, and every observer is detached with them. A
     * result already queued on the executor then finds null holders and is ignored, and a later
     * observe call starts a fresh holder.
     */
    public void reset() {
            call.cancel();
            successData = null;
            errorData = null;
            stateData = null;
    }

    @Override
    public LifecycleObservable<T> observeForever(@NonNull Observer<T> observer) {
            if (successData == null) {
                successData = new MutableLiveData<>();
            }
            successData.observeForever(observer);
            return this;
    }

    @Override
    public LifecycleObservable<T> observeState(@NonNull NetworkObserver<NetworkState> observer) {
            if (stateData == null) {
                stateData = new MutableLiveData<>();
            }

            stateData.observeForever(observer);
            return this;
    }

    @Override
    public LifecycleObservable<T> observeError(@NonNull LifecycleOwner owner, @NonNull Observer<NetworkError> observer) {
            if (errorData == null) {
                this.errorData = new MutableLiveData<>();
            }

            this.errorData.observe(owner, observer);
            return this;
    }

    @Override
    public LifecycleObservable<T> observeState(@NonNull LifecycleOwner owner, @NonNull NetworkObserver<NetworkState> observer) {
            if (stateData == null) {
                stateData = new MutableLiveData<>();
            }

            stateData.observe(owner, observer);
            return this;
    }
}
