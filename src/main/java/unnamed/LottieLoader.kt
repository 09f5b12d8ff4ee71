/*
 * load picks a Lottie factory by the path's prefix and wraps the returned LottieTask in Task,
 * whose methods register on that task and return the same Task so listeners chain. loadComposition
 * and the on* methods are aliases.
 */
package unnamed

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask

/**
 * Loads a Lottie composition from a URL (http/https) or from an asset path, and hands it to the
 * listeners the callers chain on.
 */
object LottieLoader {

    class Task(private val task: LottieTask<LottieComposition>) {
        fun addListener(listener: (LottieComposition) -> Unit): Task {
            // The Lottie listener passes the composition straight to the Kotlin lambda.
            task.addListener { listener(it) }
            return this
        }

        fun addFailureListener(listener: (Throwable) -> Unit): Task {
            task.addFailureListener { listener(it) }
            return this
        }

        fun onLoaded(listener: (LottieComposition) -> Unit): Task = addListener(listener)

        fun onSuccess(listener: (LottieComposition) -> Unit): Task = addListener(listener)

        fun onFailure(listener: (Throwable) -> Unit): Task = addFailureListener(listener)
    }

    fun load(context: Context, path: String): Task {
        val task = if (path.startsWith("http://") || path.startsWith("https://")) {
            LottieCompositionFactory.fromUrl(context, path)
        } else {
            LottieCompositionFactory.fromAsset(context, path)
        }
        return Task(task)
    }

    fun loadComposition(context: Context, path: String): Task = load(context, path)
}
