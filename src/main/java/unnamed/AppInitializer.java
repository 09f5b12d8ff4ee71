/*
 * Runs a two-stage SDK startup from one process-wide singleton. start registers the instance on
 * the default EventBus and calls doInit, which configures SdkBootstrap and then schedules
 * pendingTask. The second stage, initWithContext, calls SdkBootstrap.preInit and then unregisters
 * from the bus. That stage is reached either when an SdkEvent arrives after the task is scheduled
 * or when the delay elapses, and the registered flag makes the later of the two return early.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppInitializer {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AppInitializer instance;
    private Context appContext;
    /**
     * Set only after SdkBootstrap.init returns, so an exception thrown there leaves it false and a
     * later start may try again.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Marks that preInit has run; it is the guard that stops both the event path and the delayed
     * path from running it twice.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);
    private Runnable pendingTask;
    /**
     * Records that an SdkEvent has arrived, so a doInit that runs afterwards schedules its task
     * with no delay.
     */
    private AtomicBoolean eventReceived = new AtomicBoolean(false);

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AppInitializer.class) {
                    if (instance == null) {
                        instance = new AppInitializer();
                    }
                }
            }
            return instance;
        } finally {
            logDuration(start);
        }
    }

    // 耗时超过阈值时输出
    private static void logDuration(long start) {
        long duration = System.currentTimeMillis() - start;
        if (duration > Long.valueOf("1766991599477")) {
            System.out.println(duration + "");
        }
    }

    private void initWithContext(final Context context) {
        long start = System.currentTimeMillis();
        try {
            if (context == null) {
                AdLogger.logError(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                return;
            }

            if (registered.get()) {
                AdLogger.logWarning(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                return;
            }

            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

            // 预初始化
            SdkBootstrap.INSTANCE.preInit(context);

            // Set only after preInit returns; if preInit throws, the flag stays false and the
            // other trigger can try again.
            registered.set(true);

            // 取消订阅事件总线
            unregisterEventBus();
        } finally {
            logDuration(start);
        }
    }

    public static void unregisterEventBus() {
        long start = System.currentTimeMillis();
        try {
            EventBus.getDefault().unregister(getInstance());
        } finally {
            logDuration(start);
        }
    }

    private void doInit(final Context context) {
        long start = System.currentTimeMillis();
        try {
            if (initialized.get()) {
                return;
            }
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            appContext = context;
            InitOptions opts = new InitOptions();
            opts.setLogEnabled(false);
            opts.setUnitId(SdkCore.getUnitId());
            opts.setAsyncInit(true);
            opts.setReportEnabled(true);
            opts.setTokenProvider(new TokenProvider() {
                @NonNull
                @Override
                public String get() {
                    long start = System.currentTimeMillis();
                    try {
                        // The provider is queried when needed, so each call reads the session
                        // token current at that moment rather than one captured at init time.
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + SdkCore.getSessionHolder().getToken());
                        return SdkCore.getSessionHolder().getToken();
                    } finally {
                        logDuration(start);
                    }
                }
            });

            opts.setDeviceCodeProvider(new DeviceCodeProvider() {
                @NonNull
                @Override
                public String get() {
                    long start = System.currentTimeMillis();
                    try {
                        AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + SdkCore.getDeviceCode(SdkCore.getApp()));
                        return SdkCore.getDeviceCode(SdkCore.getApp());
                    } finally {
                        logDuration(start);
                    }
                }
            });

            // The cast requires the passed context to be the Application itself; any other Context
            // throws ClassCastException here, before initialized is set.
            SdkBootstrap.INSTANCE.init((Application) context, opts);
            initialized.set(true);

            // Example: with no SdkEvent seen yet, the task waits 2000 ms; if one has already
            // arrived, the delay is 0.
            long delay = 2000;
            if (eventReceived.get()) {
                delay = 0;
            }

            pendingTask = new Runnable() {
                @Override
                public void run() {
                    onDelayElapsed();
                }
            };
            TaskRunner.runDelayed(pendingTask, delay);
        } finally {
            logDuration(start);
        }
    }

    // 延时结束后回调
    private void onDelayElapsed() {
        long start = System.currentTimeMillis();
        try {
            if (!registered.get()) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                // Fallback path: no SdkEvent ran the second stage within the delay, so it runs now
                // with the context stored by doInit.
                initWithContext(appContext);
            }
        } finally {
            logDuration(start);
        }
    }

    public static void registerEventBus() {
        long start = System.currentTimeMillis();
        try {
            EventBus.getDefault().register(getInstance());
        } finally {
            logDuration(start);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initEvent(SdkEvent evt) {
        long start = System.currentTimeMillis();
        try {

            AdLogger.logWarning(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            eventReceived.set(true);
            // A null pendingTask means doInit has not scheduled its task yet; the flag set above
            // then makes that later delay zero.
            if (pendingTask != null) {
                initWithContext(appContext);
            } else {
                AdLogger.logWarning(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
        } finally {
            logDuration(start);
        }
    }

    public void start(final Context context) {
        long start = System.currentTimeMillis();
        try {
            if (context == null) {
                AdLogger.logError(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                return;
            }
            // Besides skipping work, this stops a repeated start from registering on the bus
            // twice, which EventBus rejects with an exception.
            if (initialized.get()) {
                AdLogger.logWarning(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                return;
            }
            registerEventBus();
            doInit(context);
        } finally {
            logDuration(start);
        }
    }
}
