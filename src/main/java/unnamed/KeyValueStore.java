package unnamed;

import com.tencent.mmkv.MMKV;

/** The SDK's MMKV stores, one per id (MMKV is initialised at app start). */
public final class KeyValueStore {
    private KeyValueStore() {
    }

    public static MMKV getStore(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
