/*
 * Counts ad loads whose loader is in status 6 or 4, keeping a running total that starts from an
 * MMKV entry read when the instance is built. recordLoad raises the total under a write lock, logs
 * it, passes it to the callback as a string and writes it back to MMKV; the other listener methods
 * do no work beyond returning a fixed priority.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheStore implements AdShowListener {
    private static final String LOG_TAG=CipherFacade.keyedTransform("");
    private static final String KEY_SHOW_COUNT=CipherFacade.keyedTransform("");
    private static final String KEY_LOAD_STATE=CipherFacade.keyedTransform("");

    
    private final ReadWriteLock lock=new ReentrantReadWriteLock();
        
    private final MMKV store = KeyValueStore.getStore(CipherFacade.keyedTransform(""));
    
    /**
     * MMKV's getInt returns the given default of 0 when the entry is missing, so a fresh store
     * starts counting from zero.
     */
    private int count = store.getInt(CipherFacade.keyedTransform(""),
            0);

    @Override
    public int getPriority(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599503L){System.out.println(du+"");}
return 5;

    }

    @Override
    public void recordLoad(AdLoader loader, AdEventCallback callback){long _stt=System.currentTimeMillis();
        // A null loader is ignored, with nothing counted and no callback.
        if(loader==null){
            long du = System.currentTimeMillis()-_stt;
            if(du>1766991599503L){System.out.println(du+"");}
return;
        }
        int status=loader.getStatus();
        // Any other status returns early without counting or calling back.
        if(status!=6 && status!=4){
            long du = System.currentTimeMillis()-_stt;
            if(du>1766991599503L){System.out.println(du+"");}
return;
        }
        lock.writeLock().lock();
        
        try {
            count++;
            AdLogger.debug(LOG_TAG, CipherFacade.keyedTransform("") + loader.getPositionId());
            AdLogger.debug(LOG_TAG, CipherFacade.keyedTransform("") + count);
            // The callback must be non-null and runs while the write lock is held. For example, a
            // total of 2 becomes 3, and the callback receives "3".
            callback.onResult(String.valueOf(count));
            // If onResult throws, the in-memory increment stays but is not persisted, and finally
            // still releases the lock.
            store.encode(KEY_LOAD_STATE, count);
        }finally {
            lock.writeLock().unlock();
        }
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599503L){System.out.println(du+"");}
}

    @Override
    public void onAdEvent(AdEventCallback callback){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599503L){System.out.println(du+"");}
}
}
