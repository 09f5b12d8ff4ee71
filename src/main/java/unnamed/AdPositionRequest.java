package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * A request to load one ad position (AdPositionConfig.AdPositionItem.toRequest): its configuration and
 * whether the ad is only preloaded.
 */
public class AdPositionRequest {
    public PositionConfigBean config;
    public boolean preload;

    public void setConfig(PositionConfigBean config) {
        this.config = config;
    }
}
