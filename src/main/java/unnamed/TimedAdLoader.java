package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The serial chain of an auto-strategy position: it loads and shows like the plain serial chain
 * (AdLoadHandler), as AutoParallelChain does for the parallel one.
 */
public class TimedAdLoader extends AdLoadHandler {
    private final PositionConfigBean positionConfig;

    public TimedAdLoader(AdConfig2 config, PositionConfigBean positionConfig) {
        super(config);
        this.positionConfig = positionConfig;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }
}
