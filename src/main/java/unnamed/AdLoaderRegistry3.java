package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器注册表。
 * <p>管理渠道 → 加载器映射。
 */
public interface AdLoaderRegistry3 extends BidRegistry {

    /** 查询目标渠道的加载器 */
    AdLoader getLoader(String platformTag);

    /** 查找加载器列表 */
    AdLoader[] findLoaders(String bidding, @Nullable AdLoader sourceLoader, boolean hasNativeABidder);

    /** 获取目标渠道的加载器 */
    AdLoader getOrCreateLoader(String bidKey, boolean idle);

    /** 渠道是否已有加载器 */
    boolean hasLoader(String platformTag);

    /** 移除目标渠道的加载器 */
    void removeLoader(String target);

    /** 为渠道注册加载器 */
    void putLoader2(String target, AdLoader loader);

    /** 替换目标渠道的加载器 */
    void replaceLoader(String target, AdLoader loader);

    /** 选择加载器 */
    AdLoader selectLoader(String target, @Nullable AdLoader loader, boolean bidding, boolean exactMatch);

}
