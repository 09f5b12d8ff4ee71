/*
 * Maps transformed source keys to AdVersion values in a table filled once at class load, and turns
 * a source string into a TargetInfo holding a code and a name. lookupVersion reads that table
 * directly and returns an empty TargetInfo on a miss. loadTarget asks AdSourceManager instead and
 * stores each non-null result in targetCache, which every caller shares. preloadAll sends each
 * table key through loadTarget so the cache fills ahead of use. Each method measures its own
 * wall-clock cost and prints it only when a fixed threshold is exceeded.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {
    public static final String blankKey = CipherFacade.keyedTransform("");
    public static final String blankTag = CipherFacade.keyedTransform("");

    /**
     * Keys are outputs of CipherFacade.keyedTransform, so a lookup only hits when the caller
     * passes a key in that same transformed form; a later put with an equal key replaces the
     * earlier value.
     */
    public static final Map<String, AdVersion> adVersionMap = new HashMap<>();
    /**
     * Holds only successful loads, because loadTarget never puts a null result, so a cache hit
     * never yields null.
     */
    public static final Map<String, TargetInfo> targetCache = new HashMap<>();

    static {
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.CSJ);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.GDT);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.KuaiShou);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.MOBVISTA);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.BAIDU);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.Sigmob);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.Vloveplay);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.MUSTANG);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.CSJMediation);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.TopOn);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.Bingomobi);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.OPPO);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.VIVO);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.TANX);
        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.ZJ);

        adVersionMap.put(CipherFacade.keyedTransform(""), AdVersion.METEOR);
    }

    /**
     * Never returns null: on a miss the caller gets a TargetInfo whose fields keep their defaults,
     * code 0 and name null, so callers must check those rather than null.
     */
    @NonNull
    public static TargetInfo lookupVersion(String source) {
        long start = System.currentTimeMillis();
        TargetInfo targetInfo = new TargetInfo();
        // A null source is a plain miss here, since HashMap accepts null keys.
        AdVersion adV = adVersionMap.get(source);
        if (adV == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1766991599411L) System.out.println(cost + "");
            return targetInfo;
        }
        targetInfo.targetCode = adV.getTargetCode();
        targetInfo.targetName = adV.getTargetName();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599411L) System.out.println(cost + "");
        return targetInfo;
    }

    /**
     * 根据广告源ID加载目标信息
     * 此方法尝试从缓存中获取目标信息，如果缓存中不存在，则从广告源管理器中获取
     * 获取成功后，会将目标信息存入缓存
     *
     * @param sourceId 广告源ID，用于标识不同的广告源
     * @return 返回TargetInfo对象，包含广告源的详细信息如果无法获取或sourceId无效则返回null
     */
    public static TargetInfo loadTarget(String sourceId) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();
        // 检查缓存中是否已存在该sourceId对应的目标信息
        if (targetCache.containsKey(sourceId)) {
            // 如果缓存中存在，直接从缓存返回目标信息
            TargetInfo targetInfo = targetCache.get(sourceId);
            // 记录方法执行耗时
            long cost = System.currentTimeMillis() - startTime;
            // 如果耗时超过阈值，则打印耗时信息
            if (cost > 1766991599411L) System.out.println(cost + "");
            // Cached entries are returned without asking AdSourceManager again, so later changes
            // there are not seen for ids already cached.
            return targetInfo;
        }
        // 根据sourceId从广告源管理器中获取相关信息
        TypeInfo sourceInfo = AdSourceManager.getSourceInfo(sourceId);
        // 如果获取到的sourceInfo为null，说明sourceId无效
        if (sourceInfo == null) {
            // 记录方法执行耗时
            long cost = System.currentTimeMillis() - startTime;
            // 如果耗时超过阈值，则打印耗时信息
            if (cost > 1766991599411L) System.out.println(cost + "");
            // 返回null，表示无法获取目标信息
            return null;
        }
        // 创建TargetInfo对象并将其赋值
        TargetInfo targetInfo = new TargetInfo();
        // The source's index becomes the code and its description becomes the name, unlike
        // lookupVersion, which takes both from the AdVersion.
        targetInfo.targetCode = sourceInfo.index;
        targetInfo.targetName = sourceInfo.description;
        // 将新创建的TargetInfo对象放入缓存中
        targetCache.put(sourceId, targetInfo);
        // 记录方法执行耗时
        long cost = System.currentTimeMillis() - startTime;
        // 如果耗时超过阈值，则打印耗时信息
        if (cost > 1766991599411L) System.out.println(cost + "");
        // 返回加载到的目标信息
        return targetInfo;
    }

    /**
     * Results are discarded; the only effect is filling targetCache. Keys for which
     * AdSourceManager returns null are not cached and are fetched again on every later loadTarget
     * call.
     */
    public static void preloadAll() {
        long start = System.currentTimeMillis();
        for (String key : adVersionMap.keySet()) {
            loadTarget(key);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1766991599411L) System.out.println(cost + "");
    }

    /**
     * Mutable holder with public fields, so callers can read or write the values directly as well
     * as through the getters.
     */
    public static final class TargetInfo {
        public int targetCode;
        public String targetName;

        public int getTargetCode() {
            long start = System.currentTimeMillis();
            int targetCode = this.targetCode;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1766991599411L) System.out.println(cost + "");
            return targetCode;
        }

        public String getTargetName() {
            long start = System.currentTimeMillis();
            String targetName = this.targetName;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1766991599411L) System.out.println(cost + "");
            return targetName;
        }
    }
}
