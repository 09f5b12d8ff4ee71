package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 广告信息提供者接口
 */
public interface AdInfoProvider extends AdInfoBase {

    /**
     * 获取广告详细信息
     */
    @NotNull
    AdInfo3 getAdInfo();


}
