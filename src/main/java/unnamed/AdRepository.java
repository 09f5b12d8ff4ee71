package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 广告数据仓库接口
 */
public interface AdRepository {

    /**
     * 获取所有保存的广告
     */
    List<AdSlotState> getAllAds();

    /**
     * 过滤广告列表
     */
    List<AdSlotState> filterAds(List<AdSlotState> caches);

    /**
     * 根据广告位配置更新缓存
     * @param positionConfigBean 广告位配置
     */
    void applyPositionConfig(PositionConfigBean positionConfigBean);

    /**
     * 保存数据值信息
     */
    void saveValue(String svToken, String positionId);

    /**
     * 请求广告数据（异步）
     *
     * @param callback 请求结果回调
     */
    void requestAds(AdCallback2<List<AdSlotState>> callback);

    /**
     * 移除过期缓存广告
     * @param cacheItemList 缓存广告列表
     */
    List<AdSlotState> removeExpired(List<AdSlotState> cacheItemList);

    /**
     * 按给定比较器排序
     */
    List<AdSlotState> sortAds(List<AdSlotState> caches, Comparator<AdSlotState> comparator);
}
