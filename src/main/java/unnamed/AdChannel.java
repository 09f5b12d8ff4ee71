package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A source channel that admits loaders up to its capacity and hears how each load ended. */
public interface AdChannel {
    boolean canLoad(AdLoader loader);

    void notifyLoadResult(AdLoader loader, boolean success);

    void setPriority(int capacity);

    int getPriority();

    String getChannelName();
}
