package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.okhttp.download.Progress
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

/** A running download whose progress, result [T] and error can be observed (with an owner or forever), and which can be cancelled. */
interface DownloadCall<T> {
    fun cancel()

    fun 后面(owner: LifecycleOwner, observer: NetworkObserver<Progress>): DownloadCall<T>

    fun 后面Forever(observer: NetworkObserver<Progress>): DownloadCall<T>

    fun 观察成功(owner: LifecycleOwner, observer: Observer<T>): DownloadCall<T>

    fun 后面上一节(observer: Observer<T>): DownloadCall<T>

    fun 观察(owner: LifecycleOwner, observer: Observer<NetworkError>): DownloadCall<T>

    fun 观察Forever(observer: Observer<NetworkError>): DownloadCall<T>
}
