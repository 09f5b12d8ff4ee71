/*
 * Holds an ad-position setup: enabled and preload flags plus a list of items, each pairing a
 * PositionConfigBean with an integer type and a list of ad ids. An item becomes an
 * AdPositionRequest through toRequest, which hands over the item's own config bean and writes the
 * item's type into it, so the bean held by the item is changed as well. Each item method times its
 * body and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 广告位配置
 */
public class AdPositionConfig {

    public boolean enabled;
    public boolean preload;
    public List<AdPositionItem> items;

    public static class AdPositionItem {
        public PositionConfigBean config;

        public int type;
        public List<String> adIds;

        @Override
        public String toString() {
            long __ztimeStart = System.currentTimeMillis();
            try {
                // Joins config, type and adIds with separators from CipherFacade.keyedTransform;
                // Java string concatenation renders a null config or adIds as "null" rather than
                // failing.
                return CipherFacade.keyedTransform("") + config +
                        CipherFacade.keyedTransform("") + type +
                        CipherFacade.keyedTransform("") + adIds +
                        CipherFacade.keyedTransform("");
            } finally {
                long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
                if (__ztimeCost > 1766991599254L) {
                    System.out.println(__ztimeCost + "");
                }
            }
        }

        public AdPositionRequest toRequest(boolean preloadAd) {
            long __ztimeStart = System.currentTimeMillis();
            try {
                AdPositionRequest request = new AdPositionRequest();
                // The request receives the same config object the item holds, so setting the type
                // on the next line changes the item's config too; a null config makes that call
                // throw NullPointerException.
                request.setConfig(config);
                // 类型也放进去
                config.setAdPositionType(type);
                // Preload comes from the argument, not from the enclosing AdPositionConfig.preload
                // field.
                request.preload = preloadAd;
                return request;
            } finally {
                long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
                if (__ztimeCost > 1766991599254L) {
                    System.out.println(__ztimeCost + "");
                }
            }
        }
    }
}
