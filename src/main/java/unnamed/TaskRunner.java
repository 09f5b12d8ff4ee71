/*
 * One process-wide cached pool of daemon threads and one lazily made main-looper Handler back
 * every method. The many names are aliases that funnel into submit, execute(task, inline), post,
 * post(task, inline) or postDelayed. Each method that takes a task ignores null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a shared background pool (execute / runAsync / submit…) or on the main thread
 * (post / runOnUiThread…). The two-argument forms take {@code inline}: when true and the caller is
 * already on the target thread, the task runs at once instead of being queued.
 */
public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * The cached pool creates threads on demand and reuses idle ones; daemon threads do not keep
     * the process alive, and each is named task-runner-N.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "task-runner-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });
    private static volatile Handler mainHandler;

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * Double-checked locking: volatile makes the fully built Handler visible to every thread that
     * reads it.
     */
    private static Handler main() {
        if (mainHandler == null) {
            synchronized (TaskRunner.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static boolean isMainThread() {
        // A plain worker thread has no looper, so myLooper is null and the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- background ----

    public static Future<?> submit(Runnable task) {
        // The returned Future lets callers cancel or wait; a null task returns null.
        return task == null ? null : POOL.submit(task);
    }

    public static void execute(Runnable task) {
        submit(task);
    }

    public static void execute(Runnable task, boolean inline) {
        if (task == null) {
            return;
        }
        // Here inline means running at once on a caller that is already off the main thread; a
        // main-thread caller still goes to the pool.
        if (inline && !isMainThread()) {
            task.run();
        } else {
            submit(task);
        }
    }

    public static void executeOptional(Runnable task, boolean inline) {
        execute(task, inline);
    }

    public static void runAsync(Runnable task) {
        submit(task);
    }

    public static void runInBackground(Runnable task) {
        submit(task);
    }

    public static void runInBackground(Runnable task, boolean inline) {
        execute(task, inline);
    }

    public static void runOnBackground(Runnable task) {
        submit(task);
    }

    public static void submitTask(Runnable task) {
        submit(task);
    }

    public static void submitTaskAlt(Runnable task) {
        submit(task);
    }

    // ---- main thread ----

    public static void post(Runnable task) {
        if (task != null) {
            main().post(task);
        }
    }

    public static void post(Runnable task, boolean inline) {
        if (task == null) {
            return;
        }
        // On the main thread with inline, the task finishes before post returns; otherwise it is
        // queued behind pending messages.
        if (inline && isMainThread()) {
            task.run();
        } else {
            main().post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            main().postDelayed(task, delayMillis);
        }
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        if (task != null) {
            // Only pending posts of this same Runnable instance are removed.
            main().removeCallbacks(task);
        }
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public static void runOnUiThread(Runnable task) {
        post(task, true);
    }

    public static void runOnMainThread(Runnable task) {
        post(task, true);
    }

    public static void postToMain(Runnable task) {
        // Unlike runOnMainThread, this always queues, even from the main thread.
        post(task);
    }

    /** Hands a completion callback back on the main thread. */
    public static void runCallback(Runnable callback) {
        post(callback, true);
    }
}
