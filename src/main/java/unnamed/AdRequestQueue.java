/*
 * Wraps another AdRequest2 so that only one ad load runs at a time. The first loadAd call goes to
 * the wrapped request, and calls made while it is in flight are queued to receive the same result.
 * An AtomicBoolean marks a load in progress, and a list guarded by its own monitor holds the
 * waiting callbacks. When the wrapped load reports back, dispatchResult records success or failure
 * through the inherited mark methods, then notifies the starting caller followed by each queued
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestQueue extends AdRequest2 {

    /**
     * Does the real loading and also answers getSourceName and onActivityAttached.
     */
    private final AdRequest2 lifecycleHolder;
    private final AtomicBoolean loading;
    private final List<AdRequest2.AdSourceCallback> pendingCallbacks;

    public AdRequestQueue(AdRequest2 lifecycleHolder) {
        this.lifecycleHolder = lifecycleHolder;
        this.loading = new AtomicBoolean();
        this.pendingCallbacks = new ArrayList<>();
    }

    @Override
    @Deprecated
    public void preload(
            Context context,
            AdConfig config) {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        long stamp = System.currentTimeMillis();
        lifecycleHolder.onActivityAttached(activity);
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports ready unconditionally, without asking lifecycleHolder.
     */
    public boolean isReady() {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public String getSourceName() {
        long stamp = System.currentTimeMillis();
        String result = lifecycleHolder.getSourceName();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void loadAd(
            Context context,
            AdConfig config,
            AdSourceCallback callback) {

        long stamp = System.currentTimeMillis();

        AdLogger.log(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") +
                        getSourceName());

        // The check-and-set and the enqueue share the monitor that dispatchResult holds while
        // draining, so other threads cannot add to the list mid-drain. Example: calls A, B and C
        // while A's load runs leave B and C queued; on completion A hears first, then B, then C.
        synchronized (pendingCallbacks) {
            if (!loading.compareAndSet(false, true)) {
                pendingCallbacks.add(callback);
                AdLogger.log(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                                + getSourceName()
                                + CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1766991599516L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }

        // Only this first caller's callback is passed down; the lambda routes the result through
        // dispatchResult so queued callers are served too.
        lifecycleHolder.loadAd(
                context,
                config,
                (success, message) ->
                        dispatchResult(callback, success, message)
        );

        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
    }

    private void dispatchResult(
            AdSourceCallback callback,
            boolean success,
            String message) {

        long stamp = System.currentTimeMillis();

        if (success) {
            markInitialized();
        } else {
            markFailure();
        }

        // Cleared before the queue is drained, so a loadAd from another thread after this point
        // starts a new load instead of joining this result.
        loading.set(false);

        // The caller that started the load is notified before any queued callback.
        if (callback != null) {
            callback.onStatusChanged(success, message);
        }

        try {
            // Queued callbacks run while the monitor is held, so concurrent loadAd calls wait
            // until all return; clearing afterwards ensures each is called once.
            synchronized (pendingCallbacks) {
                if (pendingCallbacks.size() > 0) {
                    for (AdSourceCallback pending :
                            pendingCallbacks) {
                        pending.onStatusChanged(
                                success,
                                message);
                    }
                    pendingCallbacks.clear();
                }
            }

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + getSourceName()
                            + CipherFacade.keyedTransform(""));
        } finally {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1766991599516L) {
                System.out.println(elapsed + "");
            }
        }
    }


}
