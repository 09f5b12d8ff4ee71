/*
 * Classifies an AdLoader into an AdSourceType with a two-level lookup: the key of the loader's
 * source selects a per-source table, and the loader's numeric ad type selects the entry in it. The
 * tables are filled once in the static initializer and afterwards only read by getAdSourceType. A
 * missing source, a FallbackLoader source, or a miss at either level yields OTHER, so callers
 * never get null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapper {

    /**
     * The outer key is a source key string and the inner key an ad type code; codes are local to
     * each source, so one number can mean different types in different tables.
     */
    public static final Map<String, Map<Integer, AdSourceType>> adSourceMap;

    /**
     * Worked case: for a loader whose source key selects gdtMap and whose ad type is 5, the result
     * is FULL_VIDEO; the same source with type 3 has no entry and returns OTHER.
     */
    public static AdSourceType getAdSourceType(AdLoader adLoader) {
        long ts = System.currentTimeMillis();
        AdRequest2 request2 = adLoader.getSource();
        AdSourceType adSourceType = null;
        // FallbackLoader sources skip the lookup entirely and are always reported as OTHER.
        if (request2 != null && !(request2 instanceof FallbackLoader)) {
            // getSource is called a second time here; the key comes from that call, not from
            // request2.
            Map<Integer, AdSourceType> sourceMap = adSourceMap.get(adLoader.getSource().getSourceKey());
            if (sourceMap != null) {
                adSourceType = sourceMap.get(adLoader.getAdType());
            }
        }
        // This default covers a null source, an unknown source key and an unknown ad type alike.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599413L) {
            System.out.println(cost + "");
        }
        return adSourceType;
    }

    static {
        // Each adSourceMap.put needs its own key: HashMap replaces the value for a key already
        // present, which would drop the earlier table.
        adSourceMap = new HashMap<>();
        Map<Integer, AdSourceType> ttMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), ttMap);
        // Several codes share one type, e.g. 3, 5 and 7 all map to FEED, and 9 and 11 both map to
        // INTERACTION.
        ttMap.put(3, AdSourceType.FEED);
        ttMap.put(5, AdSourceType.FEED);
        ttMap.put(6, AdSourceType.REWARD_VIDEO);
        ttMap.put(7, AdSourceType.FEED);
        ttMap.put(8, AdSourceType.SPLASH);
        ttMap.put(9, AdSourceType.INTERACTION);
        ttMap.put(10, AdSourceType.BANNER);
        ttMap.put(11, AdSourceType.INTERACTION);
        ttMap.put(12, AdSourceType.FULL_VIDEO);
        Map<Integer, AdSourceType> gdtMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), gdtMap);
        gdtMap.put(1, AdSourceType.INTERACTION);
        gdtMap.put(2, AdSourceType.REWARD_VIDEO);
        gdtMap.put(4, AdSourceType.FEED);
        gdtMap.put(5, AdSourceType.FULL_VIDEO);
        gdtMap.put(6, AdSourceType.INTERACTION);
        gdtMap.put(7, AdSourceType.SPLASH);
        gdtMap.put(8, AdSourceType.FEED);
        gdtMap.put(12, AdSourceType.INTERACTION);
        gdtMap.put(15, AdSourceType.INTERACTION);
        gdtMap.put(16, AdSourceType.FEED);
        gdtMap.put(17, AdSourceType.FEED);
        gdtMap.put(20, AdSourceType.BANNER);
        gdtMap.put(21, AdSourceType.BANNER);
        gdtMap.put(23, AdSourceType.BANNER);
        Map<Integer, AdSourceType> ksMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), ksMap);
        ksMap.put(2, AdSourceType.SPLASH);
        ksMap.put(3, AdSourceType.FEED);
        // Entries are found by code, not by insertion order, so adding 9 before 4 changes nothing.
        ksMap.put(9, AdSourceType.FEED);
        ksMap.put(4, AdSourceType.FEED);
        ksMap.put(5, AdSourceType.FEED);
        ksMap.put(6, AdSourceType.REWARD_VIDEO);
        ksMap.put(7, AdSourceType.BANNER);
        ksMap.put(8, AdSourceType.INTERACTION);
        ksMap.put(10, AdSourceType.INTERACTION);
        Map<Integer, AdSourceType> contentMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), contentMap);
        contentMap.put(1, AdSourceType.REWARD_VIDEO);
        contentMap.put(2, AdSourceType.FEED);
        contentMap.put(3, AdSourceType.INTERACTION);
        contentMap.put(4, AdSourceType.BANNER);
        contentMap.put(5, AdSourceType.FULL_VIDEO);
        contentMap.put(6, AdSourceType.SPLASH);
        contentMap.put(7, AdSourceType.INTERACTION);
        // Holds a single entry: only ad type 1 is classified, as FEED, and every other code for
        // this source yields OTHER.
        Map<Integer, AdSourceType> feedOnlyMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), feedOnlyMap);
        feedOnlyMap.put(1, AdSourceType.FEED);
        Map<Integer, AdSourceType> channelMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), channelMap);
        channelMap.put(1, AdSourceType.FEED);
        channelMap.put(2, AdSourceType.INTERACTION);
        channelMap.put(3, AdSourceType.FEED);
        channelMap.put(4, AdSourceType.SPLASH);
        channelMap.put(5, AdSourceType.REWARD_VIDEO);
        channelMap.put(6, AdSourceType.FULL_VIDEO);
        Map<Integer, AdSourceType> oppoMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), oppoMap);
        oppoMap.put(1, AdSourceType.REWARD_VIDEO);
        oppoMap.put(2, AdSourceType.FULL_VIDEO);
        oppoMap.put(3, AdSourceType.FEED);
        oppoMap.put(4, AdSourceType.FEED);
        oppoMap.put(5, AdSourceType.FEED);
        // Code 6 maps to OTHER explicitly, which gives the same result as a missing entry.
        oppoMap.put(6, AdSourceType.OTHER);
        oppoMap.put(7, AdSourceType.SPLASH);
        Map<Integer, AdSourceType> adsMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), adsMap);
        adsMap.put(1, AdSourceType.REWARD_VIDEO);
        adsMap.put(2, AdSourceType.INTERACTION);
        adsMap.put(3, AdSourceType.FEED);
        adsMap.put(4, AdSourceType.INTERACTION);
        Map<Integer, AdSourceType> baiduMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), baiduMap);
        baiduMap.put(1, AdSourceType.SPLASH);
        baiduMap.put(2, AdSourceType.REWARD_VIDEO);
        baiduMap.put(3, AdSourceType.FULL_VIDEO);
        baiduMap.put(5, AdSourceType.INTERACTION);
        Map<Integer, AdSourceType> huaweiMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), huaweiMap);
        huaweiMap.put(1, AdSourceType.SPLASH);
        huaweiMap.put(2, AdSourceType.REWARD_VIDEO);
        huaweiMap.put(3, AdSourceType.FULL_VIDEO);
        huaweiMap.put(4, AdSourceType.INTERACTION);
        huaweiMap.put(5, AdSourceType.BANNER);
        huaweiMap.put(6, AdSourceType.FEED);
        huaweiMap.put(7, AdSourceType.INTERACTION);
        Map<Integer, AdSourceType> meishuMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), meishuMap);
        meishuMap.put(1, AdSourceType.SPLASH);
        meishuMap.put(2, AdSourceType.REWARD_VIDEO);
        meishuMap.put(4, AdSourceType.INTERACTION);
        meishuMap.put(5, AdSourceType.BANNER);
        meishuMap.put(8, AdSourceType.FEED);
        Map<Integer, AdSourceType> meituanMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), meituanMap);
        // Codes are added out of numeric order here; lookup is by key, so the order has no effect.
        meituanMap.put(6, AdSourceType.REWARD_VIDEO);
        meituanMap.put(4, AdSourceType.FULL_VIDEO);
        meituanMap.put(3, AdSourceType.INTERACTION);
        meituanMap.put(5, AdSourceType.SPLASH);
        meituanMap.put(1, AdSourceType.FEED);
        meituanMap.put(8, AdSourceType.FEED);
        Map<Integer, AdSourceType> ximaMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), ximaMap);
        ximaMap.put(1, AdSourceType.SPLASH);
        ximaMap.put(2, AdSourceType.REWARD_VIDEO);
        ximaMap.put(3, AdSourceType.INTERACTION);
        // Registered with no entries, so every ad type for this source falls through to OTHER.
        HashMap<Integer, AdSourceType> sigmobMap = new HashMap<>();
        adSourceMap.put(CipherFacade.keyedTransform(""), sigmobMap);
    }
}
