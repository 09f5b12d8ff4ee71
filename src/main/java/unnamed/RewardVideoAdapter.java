/*
 * Adapts a reward-video ad from the TTAdNative SDK to the app's AdLoadCallback2 callback, and also
 * serves it for bidding. reportFail starts an asynchronous load. On success it stores the ad,
 * applies its media extras, attaches a download listener, and builds an interaction listener that
 * turns show, click, close, completion, error, skip and reward events into calls on adListener and
 * on the statistics record. showAd is meant to follow a successful load: it attaches the listener
 * again, registers slotKey rules with ActivityProxyManager and starts playback, and onAdShow or
 * onVideoError later removes those rules. The anonymous listeners read and write the adapter's
 * state only through the static accessors, and rewardFlag lets onRewardVerify reach the callback
 * at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoAdapter extends BaseCsjBiddingLoader {

    /**
     * Null until onRewardVideoAdLoad stores the loaded ad through setRewardVideoAd. showAd does
     * nothing while it is null, and getAdInfoJson passes it to toJsonObject unchanged, null
     * included.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Set to true in onAdShow and never set back to false in this class. onVideoError sends the
     * -500 error to the callback only while this is still false, so a playback failure after the
     * ad has appeared is not reported as an ad error.
     */
    private boolean adShown = false;

    /**
     * Built once for each successful load and kept here so that showAd can attach the same
     * listener to the ad again just before playback.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * Gate for onRewardVerify. Both reward branches in onRewardArrived call compareAndSet(false,
     * true), so only the first valid reward passes. Nothing in this class resets the flag, so any
     * later reward on the same adapter is dropped. compareAndSet makes the check and the set one
     * atomic step.
     */
    private final AtomicBoolean rewardFlag = new AtomicBoolean(false);

    /**
     * Key for the rules that showAd registers and that onAdShow or onVideoError removes. It joins
     * a transformed string, the position type and this instance's hashCode, so two adapters with
     * the same position type normally get different keys.
     */
    private String slotKey;

    /**
     * A one-element list that showAd registers under slotKey. It is filled once in the constructor
     * and not changed afterwards in this class.
     */
    private ArrayList<String> trackingParams;

    public RewardVideoAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 listener, SlotState slotState, String sessionId) {
        super(context, request, item, listener, slotState, sessionId);
        // Built once and never reassigned in this class, so putRules in showAd and removeRule in
        // the listeners always use the same key.
        this.slotKey = String.valueOf(CipherFacade.keyedTransform("")) + item.getAdPositionType() + hashCode();
        this.trackingParams = new ArrayList<>();
        // This value is fixed at construction, and every later showAd passes the same list.
        this.trackingParams.add(CipherFacade.keyedTransform(""));
    }

    // Static accessors used by the anonymous listeners below.

    public static AdLoadCallback2 getAdCallback(RewardVideoAdapter adapter) {
        // The accessors below each read or write a single field, or call a single method, of the
        // given adapter. Several of them share a target: the numbered getAdCallback variants all
        // return adListener, and the numbered getPlacementId variants all return placementId. A
        // null check through one variant and a call through another therefore test and use the
        // same object. Any change to what one variant returns has to be repeated in its partners.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * The non-zero rewardType branch of onRewardArrived uses this as its null check before the
     * once-only onRewardVerify.
     */
    public static AdLoadCallback2 getAdCallback20(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * This returns placementId, not a callback. onRewardArrived uses it as the tag for its first
     * debug log.
     */
    public static String getAdCallback20Tag(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    /**
     * onAdVideoBarClick uses this as its null check. The click is forwarded and the enabled flag
     * is recorded only when it is non-null.
     */
    public static AdLoadCallback2 getAdCallback3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Receives onRewardVerify in the rewardType 0 branch, after that branch's null check and the
     * flag's compareAndSet succeed.
     */
    public static AdLoadCallback2 getAdCallback4(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static AdLoadCallback2 getAdCallback5(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * This returns adTypeName, which is written into the onAdShow debug line.
     */
    public static String getRewardTag(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String rewardTag = adapter.adTypeName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return rewardTag;
    }

    /**
     * The load handler reads the ad back through this after storing it. onVideoError also reads
     * it, and checks it for null before reading the expiration.
     */
    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd ad = adapter.rewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return ad;
    }

    /**
     * Calls notifyAdError, which goes from onVideoError with code -500 only when the ad was never
     * shown.
     */
    public static void dispatchAdError(RewardVideoAdapter adapter, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyAdError(code, message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns getStatistics(); onAdShow reads its legacy code as the second argument to
     * recordPageOnce.
     */
    public static AdPositionInfo getAdReporter(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo record = adapter.getStatistics();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return record;
    }

    public static AdLoadCallback2 getAdCallback6(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Both reward branches in onRewardArrived get the same AtomicBoolean instance through this,
     * which is why the two branches together fire onRewardVerify at most once.
     */
    public static AtomicBoolean getRewardFlag(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean flag = adapter.rewardFlag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return flag;
    }

    public static String getSessionId(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = adapter.sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return sessionId;
    }

    public static String getPlacementId2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static AdPositionInfo getAdReporter2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo record = adapter.getStatistics();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return record;
    }

    public static AdLoadCallback2 getAdCallback7(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * onError uses this to pass the combined code and message text to executeRequest, and only
     * after destroyAd has run.
     */
    public static void forwardLoadError(RewardVideoAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.executeRequest(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    public static AdLoadCallback2 getAdCallback8(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * onAdShow and onVideoError use this to remove the rule registered in showAd, so both look up
     * the key that showAd used.
     */
    public static String getSlotKey(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = adapter.slotKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return key;
    }

    public static AdLoadCallback2 getAdCallback9(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * onVideoError uses this to pass the playback failure text, with or without its expiry suffix,
     * to recordFailMessage.
     */
    public static void forwardPlayError(RewardVideoAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.recordFailMessage(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    public static AdLoadCallback2 getAdCallback10(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static AdLoadCallback2 getAdCallback11(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static AdLoadCallback2 getAdCallback12(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static AdLoadCallback2 getAdCallback13(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * The three getApplication variants do the same thing and feed AdTracker.getInstance. The cast
     * throws ClassCastException if the context's application context is not an Application.
     */
    public static Application getApplication3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) adapter.context.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return application;
    }

    public static String getPlacementId3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static AdPositionInfo getAdReporter3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo record = adapter.getStatistics();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return record;
    }

    public static AdLoadCallback2 getAdCallback14(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getSessionId2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = adapter.sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return sessionId;
    }

    public static AdLoadCallback2 getAdCallback15(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getPlacementId4(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static String getPlacementId5(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static String getRewardTag2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String rewardTag = adapter.adTypeName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return rewardTag;
    }

    public static String getPlacementId6(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static String getPlacementId7(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static Application getApplication2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) adapter.context.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return application;
    }

    public static Application getApplication(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) adapter.context.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return application;
    }

    public static AdLoadCallback2 getAdCallback16(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getAdCallbackTag(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static String getPlacementId9(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static AdLoadCallback2 getAdCallback17(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Despite its name this calls prepareRequest. onError runs it before forwardLoadError.
     */
    public static void destroyAd(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.prepareRequest();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    public static String getPlacementId10(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    public static String getSessionId3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = adapter.sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return sessionId;
    }

    public static String getRewardTag3(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String rewardTag = adapter.adTypeName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return rewardTag;
    }

    public static String getPlacementId11(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = adapter.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return placementId;
    }

    /**
     * onAdShow uses this only as a null check, and reads the label through getAdConfig2 after the
     * check passes.
     */
    public static SlotState getAdConfig(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        SlotState state = adapter.slotState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return state;
    }

    public static AdLoadCallback2 getAdCallback18(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getRewardTag4(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String rewardTag = adapter.adTypeName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return rewardTag;
    }

    /**
     * Returns the ad it stored, so a caller can chain on the result. Only the load-success handler
     * calls it.
     */
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdapter adapter, TTRewardVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.rewardVideoAd = ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return ad;
    }

    public static AdPositionInfo getAdReporter4(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo record = adapter.getStatistics();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return record;
    }

    public static boolean isAdShown(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean shown = adapter.adShown;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return shown;
    }

    /**
     * onAdShow calls this before any callback, so an onVideoError that arrives later sees true.
     */
    public static boolean setAdShown(RewardVideoAdapter adapter, boolean shown) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.adShown = shown;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return shown;
    }

    public static AdLoadCallback2 getAdCallback19(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 callback = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return callback;
    }

    public static String getSessionId4(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = adapter.sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return sessionId;
    }

    public static TTRewardVideoAd.RewardAdInteractionListener getInteractionListener(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd.RewardAdInteractionListener listener = adapter.interactionListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * The load handler stores the new listener through this and then attaches it by reading it
     * back through getInteractionListener.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener setInteractionListener(RewardVideoAdapter adapter,
            TTRewardVideoAd.RewardAdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.interactionListener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return listener;
    }

    public static AdPositionInfo getAdReporter5(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionInfo record = adapter.getStatistics();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return record;
    }

    public static SlotState getAdConfig2(RewardVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        SlotState state = adapter.slotState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return state;
    }

    @Override
    public void reportFail() {
        // Loads one ad for the slot from buildAdSlot. Results come back only through the listener
        // below, and this method returns before they arrive.
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs class name, ad type, session, SDK code and message joined by transformed
                // separators.
                AdLogger.error(RewardVideoAdapter.this.getPlacementId9(RewardVideoAdapter.this), RewardVideoAdapter.this.getClass().getSimpleName() + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getRewardTag4(RewardVideoAdapter.this) + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getSessionId2(RewardVideoAdapter.this) + CipherFacade.keyedTransform("") + code + CipherFacade.keyedTransform("") + message);
                // The base-class reset runs first and the failure is passed on second. The text
                // passed on is the SDK code and message joined by a separator, for example code
                // 40001 with message m gives "40001" + separator + "m".
                RewardVideoAdapter.this.destroyAd(RewardVideoAdapter.this);
                RewardVideoAdapter.this.forwardLoadError(RewardVideoAdapter.this, code + CipherFacade.keyedTransform("") + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601730L) {
                    System.out.println(l + "");
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // Logs the load together with ad type and session before any state changes.
                AdLogger.debug(RewardVideoAdapter.this.getPlacementId3(RewardVideoAdapter.this), RewardVideoAdapter.this.getClass().getSimpleName() + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getRewardTag3(RewardVideoAdapter.this) + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getSessionId(RewardVideoAdapter.this));
                // The ad has to be stored first, because every step below reads it back through
                // getRewardVideoAd.
                RewardVideoAdapter.this.setRewardVideoAd(RewardVideoAdapter.this, ttRewardVideoAd);
                // Hands the ad's media extra info to the base class's applyExtras before the
                // listeners are attached.
                RewardVideoAdapter.this.applyExtras(RewardVideoAdapter.this.getRewardVideoAd(RewardVideoAdapter.this).getMediaExtraInfo());
                // The download listener is given the adapter itself rather than the ad.
                RewardVideoAdapter.this.getRewardVideoAd(RewardVideoAdapter.this).setDownloadListener(new AdDownloadListener(RewardVideoAdapter.this));
                // The listener is kept in a field so that showAd can attach the same instance
                // again before playback.
                RewardVideoAdapter.this.setInteractionListener(RewardVideoAdapter.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(RewardVideoAdapter.this.getPlacementId2(RewardVideoAdapter.this), CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getRewardTag(RewardVideoAdapter.this) + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getSessionId4(RewardVideoAdapter.this));
                        // Removes the rule registered in showAd. Whether removeRule reports a hit
                        // is stored as the cached flag on the statistics record.
                        boolean hit = ActivityProxyManager.getInstance().removeRule(RewardVideoAdapter.this.getSlotKey(RewardVideoAdapter.this));
                        RewardVideoAdapter.this.getAdReporter2(RewardVideoAdapter.this).setCached(hit);
                        // The boolean that recordPageOnce returns for the record's legacy code is
                        // stored as the tracked flag.
                        boolean valid = ActivityProxyManager.getInstance().recordPageOnce(CipherFacade.keyedTransform(""), RewardVideoAdapter.this.getAdReporter(RewardVideoAdapter.this).getLegacyCode());
                        RewardVideoAdapter.this.getAdReporter4(RewardVideoAdapter.this).setTracked(valid);
                        // Marking the ad as shown before any callback runs keeps a later
                        // onVideoError from dispatching the -500 error.
                        RewardVideoAdapter.setAdShown(RewardVideoAdapter.this, true);
                        if (RewardVideoAdapter.this.getAdCallback18(RewardVideoAdapter.this) != null) {
                            // The null check and this call go through different accessors, but
                            // both read adListener.
                            RewardVideoAdapter.this.getAdCallback14(RewardVideoAdapter.this).onVideoStart();
                        }
                        // Reports the slot state's label. When slotState is null it reports an
                        // empty string, so reportSingle always gets a non-null argument.
                        AdTracker.getInstance(RewardVideoAdapter.this.getApplication(RewardVideoAdapter.this)).reportSingle(RewardVideoAdapter.this.getAdConfig(RewardVideoAdapter.this) != null ? RewardVideoAdapter.this.getAdConfig2(RewardVideoAdapter.this).getLabel() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs the click with a fixed transformed message only.
                        AdLogger.debug(RewardVideoAdapter.this.getPlacementId11(RewardVideoAdapter.this), CipherFacade.keyedTransform(""));
                        if (RewardVideoAdapter.this.getAdCallback3(RewardVideoAdapter.this) != null) {
                            // The isSizeChanged state is recorded as the enabled flag before the
                            // click goes on. Neither step happens when there is no callback.
                            RewardVideoAdapter.this.getAdReporter5(RewardVideoAdapter.this).setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                            RewardVideoAdapter.this.getAdCallback5(RewardVideoAdapter.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs class name and a fixed message only.
                        AdLogger.debug(RewardVideoAdapter.this.getPlacementId4(RewardVideoAdapter.this), RewardVideoAdapter.this.getClass().getSimpleName() + CipherFacade.keyedTransform(""));
                        if (RewardVideoAdapter.this.getAdCallback16(RewardVideoAdapter.this) != null) {
                            // The order is fixed: onPageDismiss, then the enabled flag from
                            // isSizeChanged, then onAdClosed. All three are skipped when there is
                            // no callback.
                            RewardVideoAdapter.this.getAdCallback10(RewardVideoAdapter.this).onPageDismiss();
                            RewardVideoAdapter.this.getAdReporter3(RewardVideoAdapter.this).setEnabled(ActivityProxyManager.getInstance().isSizeChanged());
                            RewardVideoAdapter.this.getAdCallback6(RewardVideoAdapter.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logs class name and a fixed message only.
                        AdLogger.debug(RewardVideoAdapter.this.getPlacementId5(RewardVideoAdapter.this), RewardVideoAdapter.this.getClass().getSimpleName() + CipherFacade.keyedTransform(""));
                        if (RewardVideoAdapter.this.getAdCallback8(RewardVideoAdapter.this) != null) {
                            RewardVideoAdapter.this.getAdCallback9(RewardVideoAdapter.this).onVideoFinish();
                        }
                        // The ping is reported whether or not a callback exists.
                        AdTracker.getInstance(RewardVideoAdapter.this.getApplication3(RewardVideoAdapter.this)).reportPing();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Removes the rule from showAd again. Unlike onAdShow, this ignores the
                        // result and does not touch the statistics.
                        ActivityProxyManager.getInstance().removeRule(RewardVideoAdapter.this.getSlotKey(RewardVideoAdapter.this));
                        AdLogger.debug(RewardVideoAdapter.this.getPlacementId7(RewardVideoAdapter.this), RewardVideoAdapter.this.getClass().getSimpleName() + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getRewardTag2(RewardVideoAdapter.this) + CipherFacade.keyedTransform("") + RewardVideoAdapter.this.getSessionId3(RewardVideoAdapter.this));
                        // The ping goes out before the failure text is built or any error is
                        // dispatched.
                        AdTracker.getInstance(RewardVideoAdapter.this.getApplication2(RewardVideoAdapter.this)).reportPing();
                        // True only when an ad is stored and the current time is past its
                        // expiration timestamp. For example, with expiration 1000 and current time
                        // 1001 it is true and the failure text gets the extra suffix, and with no
                        // stored ad it is false.
                        boolean expire = RewardVideoAdapter.this.getRewardVideoAd(RewardVideoAdapter.this) != null && System.currentTimeMillis() > RewardVideoAdapter.this.getRewardVideoAd(RewardVideoAdapter.this).getExpirationTimestamp();
                        RewardVideoAdapter.this.forwardPlayError(RewardVideoAdapter.this, CipherFacade.keyedTransform("") + (expire ? CipherFacade.keyedTransform("") : ""));
                        // The -500 error goes out only if onAdShow never ran. After a shown ad,
                        // the failure is only recorded through recordFailMessage.
                        if (!RewardVideoAdapter.this.isAdShown(RewardVideoAdapter.this)) {
                            RewardVideoAdapter.this.dispatchAdError(RewardVideoAdapter.this, -500, CipherFacade.keyedTransform(""));
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // This callback only logs the verify flag. Rewards reach adListener only
                        // through onRewardArrived.
                        AdLogger.info(RewardVideoAdapter.this.getPlacementId6(RewardVideoAdapter.this), CipherFacade.keyedTransform("") + rewardVerify);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Wraps the SDK's extra bundle so that name, amount, scale, code and
                        // message can be read for logging and errors.
                        RewardResult info = new RewardResult(extraInfo);
                        // Logs validity, type, name, amount and scale before choosing a branch.
                        AdLogger.debug(RewardVideoAdapter.this.getAdCallback20Tag(RewardVideoAdapter.this), CipherFacade.keyedTransform("") + isRewardValid + CipherFacade.keyedTransform("") + rewardType + CipherFacade.keyedTransform("") + info.getName() + CipherFacade.keyedTransform("") + info.getAmount() + CipherFacade.keyedTransform("") + info.getScale());
                        if (!isRewardValid) {
                            // An invalid reward is logged with its code and message and sent to
                            // the callback as an error. The flag stays unset, so a later valid
                            // reward can still fire onRewardVerify.
                            AdLogger.warn(RewardVideoAdapter.this.getPlacementId10(RewardVideoAdapter.this), CipherFacade.keyedTransform("") + info.getCode() + CipherFacade.keyedTransform("") + info.getMessage());
                            // Casts the callback to AdListener2 without the instanceof check that
                            // notifyAdError performs, so this branch expects an AdListener2
                            // callback.
                            if (RewardVideoAdapter.this.getAdCallback12(RewardVideoAdapter.this) != null) {
                                ((AdListener2) RewardVideoAdapter.this.getAdCallback7(RewardVideoAdapter.this)).onAdError(new AdErrorInfo(info.getCode(), info.getMessage()));
                            }
                        } else if (rewardType == 0) {
                            // Only the type 0 branch logs the reward name and amount at info level
                            // before firing the callback.
                            AdLogger.info(RewardVideoAdapter.this.getAdCallbackTag(RewardVideoAdapter.this), CipherFacade.keyedTransform("") + info.getName() + CipherFacade.keyedTransform("") + info.getAmount());
                            // The compareAndSet is evaluated only after the null check passes.
                            // With no callback, the flag stays false.
                            if (RewardVideoAdapter.this.getAdCallback17(RewardVideoAdapter.this) != null && RewardVideoAdapter.this.getRewardFlag(RewardVideoAdapter.this).compareAndSet(false, true)) {
                                RewardVideoAdapter.this.getAdCallback4(RewardVideoAdapter.this).onRewardVerify();
                            }
                        } else if (RewardVideoAdapter.this.getAdCallback20(RewardVideoAdapter.this) != null && RewardVideoAdapter.this.getRewardFlag(RewardVideoAdapter.this).compareAndSet(false, true)) {
                            // Any valid reward whose type is not 0 also fires onRewardVerify,
                            // without the info log. It shares the flag with the type 0 branch.
                            RewardVideoAdapter.this.getAdCallback19(RewardVideoAdapter.this).onRewardVerify();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Forwards a skip. Nothing else, not even logging, happens here.
                        if (RewardVideoAdapter.this.getAdCallback15(RewardVideoAdapter.this) != null) {
                            RewardVideoAdapter.this.getAdCallback(RewardVideoAdapter.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601730L) {
                            System.out.println(l + "");
                        }
                    }
                });
                // Attaches the listener to the ad right after the load. showAd attaches it again
                // before playback.
                RewardVideoAdapter.this.getRewardVideoAd(RewardVideoAdapter.this).setRewardAdInteractionListener(RewardVideoAdapter.this.getInteractionListener(RewardVideoAdapter.this));
                // onAdLoaded fires last, so a callback that reacts by calling showAd finds the ad
                // and the listener already in place.
                if (RewardVideoAdapter.this.getAdCallback11(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.this.getAdCallback13(RewardVideoAdapter.this).onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1766991601730L) {
                    System.out.println(l1 + "");
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                // Both cache callbacks do nothing. The load is signalled in onRewardVideoAdLoad,
                // not when the ad is cached.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601730L) {
                    System.out.println(l + "");
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached() {
                // This no-argument form is handled the same way as the one above.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601730L) {
                    System.out.println(l + "");
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded ad or an activity this returns without registering rules or signalling
        // anything to adListener.
        if (this.rewardVideoAd != null && activity != null) {
            // The listener is attached again before playback, so it is in place at show time.
            this.rewardVideoAd.setRewardAdInteractionListener(this.interactionListener);
            // The rules are registered before playback starts, so onAdShow or onVideoError can
            // remove them, and onAdShow records whether the removal hit.
            ActivityProxyManager.getInstance().putRules(this.slotKey, this.trackingParams);
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    public JSONObject getAdInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Before a successful load the field is null, and that null goes to toJsonObject as is.
        JSONObject object = toJsonObject(this.rewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return object;
    }

    @Override
    public boolean canBid() {
        // Bidding is offered for every instance, regardless of load state.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return true;
    }

    @Override
    public String getAdSlotKey() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the SDK bidding token for the same slot that buildAdSlot gives to loading, not
        // slotKey. The constant arguments go to the SDK as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return biddingToken;
    }

    @Override
    public Object getBidResponse() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The bid response is the same JSON that getAdInfoJson builds, so it reflects whichever ad
        // is stored when it is called.
        JSONObject object = getAdInfoJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
        return object;
    }

    private void notifyAdError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no callback the error is dropped. An AdListener2 gets both code and message, and
        // any other callback gets only the message through onAdFailed.
        if (this.adListener != null) {
            if (this.adListener instanceof AdListener2) {
                ((AdListener2) this.adListener).onAdError(new AdErrorInfo(code, message));
            } else {
                this.adListener.onAdFailed(message);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601731L) {
            System.out.println(l + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // A fixed type, independent of load state.
        return AdSourceType.REWARD_VIDEO;
    }
}
