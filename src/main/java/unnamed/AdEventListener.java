package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;

/** Hands an AdLoadController the position config it is to load with (a pool's item) instead of asking the server. */
public class AdEventListener {
    private final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem;

    public AdEventListener(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        this.configItem = configItem;
    }

    public HighEcpmPositionConfigBean.HighEcpmPositionConfigItem getConfigItem() {
        return configItem;
    }
}
