/*
 * Builds a loader pool identified by a channel name given at construction. Every overridden method
 * defers to AbstractAdLoaderPool and returns or applies the parent's result unchanged, so load
 * checks, priority handling and load-result handling behave exactly as in the parent. Only
 * getChannelName adds behaviour, returning the stored name.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * @Description <p>广告渠道加载器</p>
 */
public class ChannelLoader extends AbstractAdLoaderPool {

    /**
     * 渠道名称
     */
    private final String channelName;

    /**
     * The name is stored as given; null is not rejected here.
     */
    public ChannelLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String name = channelName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599449l)
            System.out.println(elapsed + "ms)");
        return name;
    }

    @Override
    public boolean canLoad(AdLoader rewardVideoLoader) {
        long startTime = System.currentTimeMillis();
        boolean canLoad = super.canLoad(rewardVideoLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599449l)
            System.out.println(elapsed + "ms)");
        return canLoad;
    }

    @Override
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        super.setPriority(priority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599449l)
            System.out.println(elapsed + "ms)");
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int priority = super.getPriority();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599449l)
            System.out.println(elapsed + "ms)");
        return priority;
    }

    /**
     * Passes the loader and its outcome straight to the parent, which owns any bookkeeping.
     */
    @Override
    public void notifyLoadResult(AdLoader rewardVideoLoader, boolean result) {
        long startTime = System.currentTimeMillis();
        super.notifyLoadResult(rewardVideoLoader, result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599449l)
            System.out.println(elapsed + "ms)");
    }

}
