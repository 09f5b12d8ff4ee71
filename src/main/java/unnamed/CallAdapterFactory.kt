/*
 * Matches on the raw return class only, and returns null for every other type so Retrofit's other
 * adapter factories can handle it.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.EnqueueCallImpl
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Retrofit call adapter of ApiClient3: a service method returning LifecycleObservable<T> gets an EnqueueCallImpl answering on the main thread. */
class CallAdapterFactory : CallAdapter.Factory() {
    /**
     * Each dispatch posts the task to a new Handler on the main looper, so results arrive on the
     * UI thread whatever thread the call finished on.
     */
    private val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LifecycleObservable::class.java) return null
        // The body type is the first type argument, e.g. LifecycleObservable<UserBean> makes the
        // converter parse UserBean.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, LifecycleObservable<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): LifecycleObservable<Any> = EnqueueCallImpl(mainExecutor, call)
        }
    }
}
