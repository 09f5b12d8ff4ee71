/*
 * Shares one cache key and one sequence number among loaders whose source type equals a single
 * decoded tag. assignCacheToLoader takes the key from the first matching loader's source id and
 * stamps it on that loader. assignCacheKeys walks a chain and stamps the current key and sequence
 * on every matching loader, so the key is null if no single assignment has happened yet.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存key分配器
 * 负责管理和分配缓存key给广告源
 */
public class CacheKeyAssigner {
    private String cachedKey = null;
    /**
     * Taken once per instance from IdGenerator, so every loader stamped by one assigner gets the
     * same sequence.
     */
    private int sequence = IdGenerator.next();

    /**
     * parentId is not used.
     */
    public CacheKeyAssigner(String parentId) {
    }

    /**
     * 为广告源列表分配缓存key
     */
    public void assignCacheKeys(AdChain loadQueue, String logPrefix) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loadQueue != null ? loadQueue.headLoader : null;
        
        while (loader != null) {
            // A loader without a source gets a null tag and is left unchanged.
            String sourceTag = loader.getSource() != null 
                ? loader.getSource().getSourceType() 
                : null;
            
            if (CipherFacade.decode("cmt6").equals(sourceTag)) {
                loader.cacheKey = cachedKey;
                loader.cacheSequence = sequence;
            }
            
            loader = loader.getNext();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599418L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * 为单个加载器分配缓存
     */
    public void assignCacheToLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1766991599418L) {
                System.out.println(cost + "ms)");
            }
            return;
        }
        
        String sourceTag = loader.getSource().getSourceType();
        
        if (CipherFacade.decode("cmt6").equals(sourceTag)) {
            // The first matching loader fixes the key; later matches reuse its source id.
            if (cachedKey == null) {
                cachedKey = loader.getSourceId();
            }
            loader.cacheKey = cachedKey;
            loader.cacheSequence = sequence;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1766991599418L) {
            System.out.println(cost + "ms)");
        }
    }
}
