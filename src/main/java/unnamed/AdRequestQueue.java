package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestQueue extends AdRequest2 {

    private final LifecycleHolder lifecycleHolder;
    private final AtomicBoolean loading;
    private final List<AdRequest2.AdLoadCallback> pendingCallbacks;

    public AdRequestQueue(LifecycleHolder lifecycleHolder) {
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
    public void bindActivity(Activity activity) {
        long stamp = System.currentTimeMillis();
        lifecycleHolder.bind(activity);
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isReady() {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public String getSlotId() {
        long stamp = System.currentTimeMillis();
        String result = lifecycleHolder.currentSlotId();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599516L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void load(
            Context context,
            AdConfig config,
            AdLoadCallback callback) {

        long stamp = System.currentTimeMillis();

        AdLogger.log(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") +
                        getSlotId());

        if (!loading.compareAndSet(false, true)) {
            pendingCallbacks.add(callback);
            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                            + getSlotId()
                            + CipherFacade.keyedTransform(""));
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1766991599516L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        lifecycleHolder.request(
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
            AdLoadCallback callback,
            boolean success,
            String message) {

        long stamp = System.currentTimeMillis();

        if (success) {
            markSuccess();
        } else {
            markFailure();
        }

        loading.set(false);

        if (callback != null) {
            callback.onLoadResult(success, message);
        }

        try {
            synchronized (pendingCallbacks) {
                if (pendingCallbacks.size() > 0) {
                    for (AdLoadCallback pending :
                            pendingCallbacks) {
                        pending.onLoadResult(
                                success,
                                message);
                    }
                    pendingCallbacks.clear();
                }
            }

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + getSlotId()
                            + CipherFacade.keyedTransform(""));
        } finally {
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1766991599516L) {
                System.out.println(elapsed + "");
            }
        }
    }


}
