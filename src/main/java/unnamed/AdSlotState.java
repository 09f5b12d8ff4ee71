package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One source slot of a position's ad list: the source's configuration, the loader made for it, its place
 * in the list, whether it is loading, and the price band (candidate and metrics) it was admitted with.
 */
public class AdSlotState {
    public PositionConfigBean.PositionConfigItem configItem;
    public AdLoader loader;
    public int positionIndex;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public RecordLookup.Candidate listener;
    public Book.Metrics stateCallback;
}
