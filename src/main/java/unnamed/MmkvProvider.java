/*
 * Returns KeyValueStore's MMKV store for the key, printing how long the lookup took only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider {
    public static MMKV getMmkv(String key) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = KeyValueStore.getStore(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599530L) {
            System.out.println(duration + "ms)");
        }
        return mmkv;
    }
}
