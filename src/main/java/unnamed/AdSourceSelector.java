/*
 * Maps an AdLoader's source type to an AdChannel that is created on first use and cached.
 * selectSource compares the source type with four values in turn and sends anything else to a
 * fifth branch. Each branch builds its channel once, through a weight-selector subclass, and then
 * reuses it. The subclasses differ only in which SourceWeights field they read, and they fall back
 * to DEFAULT_WEIGHT when no config exists.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSourceSelector {
    /**
     * Each field holds one branch's channel. It is null until that branch is first taken, and then
     * the same instance is returned on every later call.
     */
    private AdChannel selectorOne;
    private AdChannel selectorTwo;
    private AdChannel selectorThree;
    private AdChannel selectorFour;
    private AdChannel selectorFive;

    public AdChannel selectSource(AdLoader adLoader) {
        long trackStart = System.currentTimeMillis();
        // Both adLoader and its source are dereferenced, so neither may be null.
        String adSource = adLoader.getSource().getSourceType();
        // Branches are tested in the order one, four, two, three, and the first equal value wins.
        if (CipherFacade.keyedTransform("").equals(adSource)) {
            if (selectorOne == null) {
                selectorOne = new SourceOneSelector().getAdSource(adSource);
            }
            AdChannel r = selectorOne;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        } else if (CipherFacade.keyedTransform("").equals(adSource)) {
            if (selectorFour == null) {
                selectorFour = new SourceFourSelector().getAdSource(adSource);
            }
            AdChannel r = selectorFour;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        } else if (CipherFacade.keyedTransform("").equals(adSource)) {
            if (selectorTwo == null) {
                selectorTwo = new SourceTwoSelector().getAdSource(adSource);
            }
            AdChannel r = selectorTwo;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        } else if (CipherFacade.keyedTransform("").equals(adSource)) {
            if (selectorThree == null) {
                selectorThree = new SourceThreeSelector().getAdSource(adSource);
            }
            AdChannel r = selectorThree;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        } else {
            if (selectorFive == null) {
                // The fallback channel is built from a fixed string rather than adSource. Every
                // unmatched source type therefore shares this one channel.
                selectorFive = new SourceFiveSelector().getAdSource(CipherFacade.keyedTransform(""));
            }

            AdChannel r = selectorFive;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    /**
     * The constructor is private, yet selectSource can call it, because private members of nested
     * classes are reachable within the enclosing top-level class.
     */
    public static final class SourceOneSelector extends AbstractSourceSelector {
        private SourceOneSelector() {
        }

        @Override
        public int getPriority(String src) {
            long trackStart = System.currentTimeMillis();
            // currentConfig is called twice and re-reads the cache each time. For example,
            // weightOne 5 gives 5, and a missing config gives 1.
            int r = currentConfig() != null ? currentConfig().weightOne : DEFAULT_WEIGHT;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    public static final class SourceTwoSelector extends AbstractSourceSelector {
        private SourceTwoSelector() {
        }

        @Override
        public int getPriority(String src) {
            long trackStart = System.currentTimeMillis();
            // Same pattern as SourceOneSelector, but reads weightTwo.
            int r = currentConfig() != null ? currentConfig().weightTwo : DEFAULT_WEIGHT;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599449L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    public static final class SourceThreeSelector extends AbstractSourceSelector {
        private SourceThreeSelector() {
        }

        @Override
        public int getPriority(String src) {
            long trackStart = System.currentTimeMillis();
            // Same pattern, reading weightThree.
            int r = currentConfig() != null ? currentConfig().weightThree : DEFAULT_WEIGHT;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    public static final class SourceFourSelector extends AbstractSourceSelector {
        private SourceFourSelector() {
        }

        @Override
        public int getPriority(String src) {
            long trackStart = System.currentTimeMillis();
            // Same pattern, reading weightFour.
            int r = currentConfig() != null ? currentConfig().weightFour : DEFAULT_WEIGHT;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    public static final class SourceFiveSelector extends AbstractSourceSelector {
        private SourceFiveSelector() {
        }

        @Override
        public int getPriority(String src) {
            long trackStart = System.currentTimeMillis();
            // Weight for the fallback branch, read from weightFive.
            int r = currentConfig() != null ? currentConfig().weightFive : DEFAULT_WEIGHT;
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return r;
        }
    }

    /**
     * 抽象的权重通道选择器
     */
    public static abstract class AbstractSourceSelector implements AdSourceProvider {

        /**
         * Used by every subclass when currentConfig returns null.
         */
        public static final int DEFAULT_WEIGHT = 1;

        private AbstractSourceSelector() {
        }

        @Override
        public AdChannel getAdSource(String src) {
            long trackStart = System.currentTimeMillis();
            // Each call creates a new ChannelLoader. The caching happens only in selectSource's
            // fields.
            AdChannel channel = new ChannelLoader(src);

            // getPriority is the subclass hook that decides the weight set on the channel.
            int weight = getPriority(src);
            channel.setPriority(weight);

            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + src + CipherFacade.keyedTransform("") + weight);
            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return channel;
        }

        /** A weight selector serves one source type and has no name of its own. */
        @Override
        public String getSourceName() {
            return getClass().getSimpleName();
        }

        public AdConfig5.SourceWeights currentConfig() {
            long trackStart = System.currentTimeMillis();
            // Returns null when the config or its sourceWeights is missing. Callers then use
            // DEFAULT_WEIGHT.
            AdConfig5 config = AdPositionCache.getShowLimitConfig();
            if (null == config) {
                long elapsed = System.currentTimeMillis() - trackStart;
                if (elapsed > 1766991599448L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            AdConfig5.SourceWeights weights = config.sourceWeights;
            if (null == weights) {
                long elapsed = System.currentTimeMillis() - trackStart;
                if (elapsed > 1766991599448L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }

            long elapsed = System.currentTimeMillis() - trackStart;
            if (elapsed > 1766991599448L) {
                System.out.println(elapsed + "");
            }
            return weights;
        }
    }
}
