/*
 * Caps how many ad loaders may run at once for one channel, and tracks the admitted loaders in a
 * set guarded by a read-write lock. canLoad admits a loader while the set is below capacity and
 * starts it on TaskRunner. notifyLoadResult removes it afterwards, which frees a slot. setPriority
 * writes the capacity and getPriority reports the admitted count. Subclasses supply the channel
 * name used in log lines.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractAdLoaderPool implements AdChannel {

    /**
     * Admission limit set through setPriority. At 0 every canLoad call is rejected, since any size
     * is at least 0.
     */
    public int capacity;
    public String logTag;
    public Set<AdLoader> loaders = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Reads the size without taking the lock, so the value is a snapshot that may change right
     * after.
     */
    public int currentSize() {

        long startTime = System.currentTimeMillis();
        try {

            return loaders.size();

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

    @Override
    public boolean canLoad(AdLoader stub) {

        long startTime = System.currentTimeMillis();
        try {

            // Counted before the write lock is taken. For example, with capacity 3 and 3 loaders
            // admitted, 3 >= 3, so the loader is logged and refused.
            final int count = currentSize();
            if (count >= capacity) {

                logEvent(stub, CipherFacade.call("") + getChannelName() + CipherFacade.call("") + count + CipherFacade.call("") + capacity + CipherFacade.call("") + stub.getPositionId() + CipherFacade.call(""));

                return false;

            }
            lock.writeLock().lock();
            try {

                // Adding an instance that is already present leaves the set unchanged, yet the
                // loader is still started and true is returned.
                loaders.add(stub);

            } finally {

                lock.writeLock().unlock();

            }
            // Started after the lock is released, so startLoading never runs under the write lock.
            TaskRunner.execute(stub::startLoading);

            logEvent(stub, CipherFacade.call("") + getChannelName() + CipherFacade.call("") + count + CipherFacade.call("") + capacity + CipherFacade.call("") + stub.getPositionId() + CipherFacade.call(""));

            return true;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void notifyLoadResult(AdLoader stub, boolean val) {

        long startTime = System.currentTimeMillis();
        try {

            lock.writeLock().lock();
            try {

                // Removal by identity comes first. The id-based fallback runs only when this exact
                // instance is absent, and it runs under the same write lock.
                if (!loaders.remove(stub)) {

                    removeMatching(stub);

                }

            } finally {

                lock.writeLock().unlock();

            }

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

    // Fallback when the instance differs: drop the first loader with the same ids
    private void removeMatching(AdLoader stub) {

        long startTime = System.currentTimeMillis();
        try {

            // An explicit iterator allows removal during iteration. The loop stops after one
            // removal, leaving any other loaders that share both ids.
            for (Iterator<AdLoader> iterator = loaders.iterator(); iterator.hasNext(); ) {

                AdLoader loader = iterator.next();
                if (loader.getSessionId().equals(stub.getSessionId()) && loader.getPositionId().equals(stub.getPositionId())) {

                    iterator.remove();
                    return;

                }

            }

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public void setPriority(int capacity) {

        long startTime = System.currentTimeMillis();
        try {

            this.capacity = capacity;

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");

            }

        }

    }

    @Override
    public int getPriority() {

        long startTime = System.currentTimeMillis();
        try {

            // Returns the admitted count, not the capacity set by setPriority.
            lock.readLock().lock();
            try {

                return loaders.size();

            } finally {

                lock.readLock().unlock();

            }

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

    public void logEvent(AdLoader stub, String msg) {

        long startTime = System.currentTimeMillis();
        try {

            // The tag is built once from the first loader logged and reused for later messages,
            // whatever their source type.
            if (TextUtils.isEmpty(logTag)) {

                logTag = CipherFacade.call("") + stub.getSourceType();

            }
            AdLogger.log(logTag, msg);

        } finally {

            if (((System.currentTimeMillis()) - startTime) > 1766991599447L) {

                System.out.println((System.currentTimeMillis() - startTime) + "");


            }

        }

    }

}
