/*
 * Builds and manages the ad slot list for one ad position on top of AdListManager. getAllAds turns
 * each position config item into an AdSlotState by looking up its platform candidate in the
 * waterfall cache and the metrics for its eCPM, dropping items with no match or below a positive
 * floor. bindLoader then hands each slot's candidate and metrics to its loader as bid info, and
 * logAdList reports the list size to the ad stats. The other overrides call the superclass and add
 * only a timing print above a fixed threshold.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PriorityAdManager extends AdListManager {

	/**
	 * Kept here with its own type, alongside the superclass copy, so that findPlatform can read
	 * platformCandidates.
	 */
	public AdWaterfallManager cache;

	public PriorityAdManager(AdWaterfallManager cache, PositionConfigBean positionConfig,
							 AdConfig2 adConfig, boolean preload) {
		super(cache, positionConfig, adConfig, preload);
		this.cache = cache;
	}

	@Override
	public List filterAds(List  adQueue) {
		long th = System.currentTimeMillis();
		List<AdSlotState> rs = super.filterAds(adQueue);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
		return rs;
	}

	@Override
	public void applyPositionConfig(PositionConfigBean newConfig) {
		long th = System.currentTimeMillis();
		super.applyPositionConfig(newConfig);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
	}

	@Override
	public void saveValue(String ecpm, String adId) {
		long th = System.currentTimeMillis();
		super.saveValue(ecpm, adId);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
	}

	@Override
	public void bindLoader(AdSlotState adSlotState, AdLoader adLoader) {
		long th = System.currentTimeMillis();
		super.bindLoader(adSlotState, adLoader);
		// Runs after the superclass binding, so the loader also receives the candidate and metrics
		// that getAllAds stored on this slot.
		adLoader.setBidInfo(adSlotState.listener, adSlotState.stateCallback);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
	}

	@Override
	public void requestAds(@MainThread final AdCallback2 callback) {
		long th = System.currentTimeMillis();
		super.requestAds(callback);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
	}

	@Override
	public List sortAds(List adQueue, Comparator cmp) {
		long th = System.currentTimeMillis();
		List<AdSlotState> rs = super.sortAds(adQueue, cmp);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
		return rs;
	}

	@Override
	public List<AdSlotState> getAllAds() {
		long th = System.currentTimeMillis();
		// Output order follows the config order. A null or empty config list yields an empty list,
		// not null.
		List<AdSlotState> out = new ArrayList<>();
		List<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
		if (adConfig != null && adConfig.size() > 0) {
			// 遍历广告配置
			for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
				double ecpmPrice = configItem.getEcpmPrice();
				// 查找对应平台的权重
				RecordLookup.Candidate candidate = findPlatform(configItem.getAdPlatform());
				// Stays null when the platform has no candidate or when findInRange finds no range
				// for this eCPM, and such items are skipped below.
				Book.Metrics callback = null;
				if (candidate != null) {
					callback = RecordLookup.findInRange(ecpmPrice, candidate);
				}
				// 底价为正且 eCPM 低于底价时跳过该广告
				if (callback != null && candidate.lower > 0 && ecpmPrice < candidate.lower) {
					// For example, with a floor of 2.0 an item at 1.5 is logged and skipped, while
					// a floor of 0 turns the check off, so even 0.1 is kept. This warning is
					// written regardless of the debug flag.
					AdLogger.warn(tag, logPrefix + CipherFacade.keyedTransform("") + configItem.getAdId()
							+ CipherFacade.keyedTransform("") + candidate.weight + CipherFacade.keyedTransform("") + ecpmPrice
							+ CipherFacade.keyedTransform("") + candidate.lower + CipherFacade.keyedTransform(""));
				} else if (callback != null) {
					// 加入该广告列
					AdSlotState entry = new AdSlotState();
					// The slot keeps the candidate as listener and the metrics as stateCallback,
					// and bindLoader later passes both to the loader.
					entry.listener = candidate;
					entry.configItem = configItem;
					entry.stateCallback = callback;
					out.add(entry);
					if (AdLogger.isDebugEnabled()) {
						AdLogger.info(tag, logPrefix + CipherFacade.keyedTransform("") + configItem.getAdId()
								+ CipherFacade.keyedTransform("") + configItem.getAdPlatform() + CipherFacade.keyedTransform("")
								+ ecpmPrice + CipherFacade.keyedTransform("") + candidate.weight
								+ CipherFacade.keyedTransform("") + callback.getDepth() + CipherFacade.keyedTransform("")
								+ callback.getWidth() + CipherFacade.keyedTransform(""));
					}
				} else {
					// Both remaining cases drop the item and log only when debug logging is on.
					if (candidate == null) {
						// 无法找到该平台的权重配置
						if (AdLogger.isDebugEnabled()) {
							AdLogger.warn(tag, logPrefix + CipherFacade.keyedTransform("") + configItem.getAdId()
									+ CipherFacade.keyedTransform("") + configItem.getAdPlatform() + CipherFacade.keyedTransform("")
									+ ecpmPrice + CipherFacade.keyedTransform("") + configItem.getAdPlatform()
									+ CipherFacade.keyedTransform(""));
						}
					} else {
						if (AdLogger.isDebugEnabled()) {
							AdLogger.warn(tag, logPrefix + CipherFacade.keyedTransform("") + configItem.getAdId()
									+ CipherFacade.keyedTransform("") + configItem.getAdPlatform() + CipherFacade.keyedTransform("")
									+ ecpmPrice + CipherFacade.keyedTransform("") + candidate.weight
									+ CipherFacade.keyedTransform(""));
						}
					}
				}
			}
		}
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
		return out;
	}

	public RecordLookup.Candidate findPlatform(String platform) {
		long th = System.currentTimeMillis();
		// Unknown platforms fall back to one fixed key. If that key is also absent, null is
		// returned and getAllAds skips the item.
		String platformKey = cache.platformCandidates.containsKey(platform) ? platform : CipherFacade.keyedTransform("");
		RecordLookup.Candidate rs = cache.platformCandidates.get(platformKey);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
		return rs;
	}

	@Override
	public void logAdList(List<AdSlotState> adList) {
		long th = System.currentTimeMillis();
		super.logAdList(adList);
		// Records this position's list size in the ad stats after the superclass logging. adList
		// must not be null here.
		mAdManager.getAdStats().setAdCount(mAdManager.adPosition, adList.size());
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
	}


	@Override
	public List removeExpired(List adList) {
		long th = System.currentTimeMillis();
		List<AdSlotState> rs = super.removeExpired(adList);
		long spend = System.currentTimeMillis() - th;
		if (spend > 1766991599414L)
			System.out.println(spend + "");
		return rs;
	}
}
