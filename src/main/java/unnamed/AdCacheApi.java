package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器缓存池
 */
public interface AdCacheApi extends BidRegistry {

    String KEY = CipherFacade.keyedTransform("");

    /**
     * 在缓存池中新增加载器
     * @param slotId 插槽id
     * @param loader 对应的广告加载器
     */
    void addLoader(String slotId, AdLoader loader);

    /**
     * 移除并返回广告加载器
     * @param slotId 广告位id
     * @param isReady 加载成功的
     */
    AdLoader pollLoader(String slotId, boolean isReady);

    /**
     * 删除指定广告位下，所有的加载器
     */
    void removeAll(String slotId);

    /**
     * 返回加载器但不移除
     */
    AdLoader peekLoader(String slotId);

    /**
     * 获取指定slotId下的加载器
     */
    AdLoader selectLoader(String slotId, @Nullable AdLoader pick, boolean isExcluded, boolean needCache);

    /**
     * 获取指定广告位下的加载器数组
     */
    AdLoader[] selectLoaders(String slotId, @Nullable AdLoader pick, boolean exclude);

    /**
     * 判断指定广告位下是否有加载器
     */
    boolean hasLoader(String slotId);

    /**
     * 加载器加入缓存池或者替换加载器
     */
    void replaceLoader(String slotId, AdLoader loader);

    /**
     * 获取当前缓存池下的加载器数量
     */
    int getCount(String slotId, boolean isReady);
}
