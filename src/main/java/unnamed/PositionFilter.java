package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 位置过滤接口
 * 用于过滤广告位置配置项
 */
public interface PositionFilter {
    /**
     * 判断某个位置配置是否匹配当前过滤条件
     * @param item 广告位置配置项
     * @return true表示匹配成功，false表示不匹配
     */
    boolean matches(PositionConfigBean.PositionConfigItem item);
}
