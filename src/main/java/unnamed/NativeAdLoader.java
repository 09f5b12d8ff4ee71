/*
 * Loads one native feed ad through KsAdSDK and shows it in the slot's container. reportFail hands
 * requestNativeAd to runWhenSdkReady. The load callback either sends the finish notice and writes
 * an error or empty text, or keeps the first ad, wraps it with adListener in nativeAdView and
 * reports it loaded. showAd then binds that wrapper to the slot container, and getKsAdInfo reads
 * the kept ad's AdInfo by reflection. The static helpers only read or write fields of the instance
 * passed in.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class NativeAdLoader extends KuaiShouBiddingAd {
    private KsNativeAd nativeAd;

    public NativeAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 listener, SlotState slotListener, String slotKey) {
        super(context, adRequest, item, listener, slotListener, slotKey);
    }

    @Override
    public boolean checkLoaded() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Logs the slot key with the current title before binding.
        long start = System.currentTimeMillis();
        AdLogger.logInfo(slotKey, CipherFacade.decode("") + title);
        // Binds nothing if no ad has been wrapped yet or the slot has no container; see
        // showNativeAd.
        showNativeAd();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

    @Override
    public void reportFail() {
        long start = System.currentTimeMillis();
        // The request is not made here directly; requestNativeAd is passed as the action for
        // runWhenSdkReady.
        runWhenSdkReady(this::requestNativeAd);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

    @Override
    public Object getKsAdInfo() throws Throwable {
        // Only meaningful after onNativeAdLoad has stored nativeAd; before that, the reflection
        // target is still null.
        long start = System.currentTimeMillis();
        // The ad info is read from a private field of the loaded native ad
        AdInfo adInfo = ReflectUtils.reflect(nativeAd).field(CipherFacade.decode("")).get();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return adInfo;
    }

    private void requestNativeAd() {
        long start = System.currentTimeMillis();
        // The listener below runs when the SDK answers, and both of its callbacks change this
        // loader's state.
        KsAdSDK.getLoadManager().loadNativeAd(buildSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                AdLogger.logError(slotKey, CipherFacade.decode(""));
                // The finish notice is sent before the error code and message are written through
                // updateText.
                dispatchLoadFailure(NativeAdLoader.this);
                setAdTitle(NativeAdLoader.this, code + CipherFacade.decode("") + msg);
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ks) {
                long start = System.currentTimeMillis();
                // A missing list, an empty list or a null first element all count as no ad. Only
                // the first element is ever used, so any further ads are ignored.
                if (ks == null || ks.isEmpty() || ks.get(0) == null) {
                    dispatchEmptyAd(NativeAdLoader.this);
                    setAdDesc(NativeAdLoader.this, CipherFacade.decode(""));
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return;
                }
                // Keeps the ad, passes on its media extra info and wraps it with adListener, so
                // that showAd has something to bind.
                nativeAd = ks.get(0);
                setExtraData(nativeAd.getMediaExtraInfo());
                nativeAdView = new NativeAdWrapper(nativeAd, adListener);
                // getItemConfig just returns adListener, so onAdLoaded fires whenever a listener
                // is set; with a null listener the loaded callback is skipped.
                if (getItemConfig(NativeAdLoader.this) != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}
        });
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}



    /**
     * setAdTitle and setAdDesc both only call updateText, and dispatchEmptyAd and
     * dispatchLoadFailure both only call notifyFinished, so the name does not change the effect.
     */
    public static void setAdTitle(NativeAdLoader obj, String value) {
        long start = System.currentTimeMillis();
        obj.updateText(value);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

    /**
     * getAdConfig, getSlotConfig and getItemConfig all return the same adListener field.
     */
    public static AdLoadCallback2 getAdConfig(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        AdLoadCallback2 result = obj.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return result;
    }

    public static void dispatchEmptyAd(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        obj.notifyFinished();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

    public static AdLoadCallback2 getSlotConfig(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        AdLoadCallback2 result = obj.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return result;
    }

    public static void setAdDesc(NativeAdLoader obj, String value) {
        long start = System.currentTimeMillis();
        obj.updateText(value);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}

    /**
     * The setters return the value they stored, so a call can sit inside a larger expression.
     */
    public static KsNativeAd setNativeAd(NativeAdLoader obj, KsNativeAd value) {
        long start = System.currentTimeMillis();
        obj.nativeAd = value;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return value;
    }

    public static AdLoadCallback2 getItemConfig(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        AdLoadCallback2 result = obj.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return result;
    }

    public static String getSlotKey(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        String result = obj.slotKey;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return result;
    }

    public static AdObject setNativeAdView(NativeAdLoader obj, AdObject value) {
        long start = System.currentTimeMillis();
        obj.nativeAdView = value;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return value;
    }

    public static KsNativeAd getNativeAd(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        KsNativeAd result = obj.nativeAd;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}return result;
    }

    public static void dispatchLoadFailure(NativeAdLoader obj) {
        long start = System.currentTimeMillis();
        obj.notifyFinished();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1766991603772L) {System.out.println(elapsed + "");}}


    @Override
    public AdSourceType getAdSourceType() {
        // Marks this loader as a feed-type ad source.
        return AdSourceType.FEED;
    }

    /** The loaded native ad, bound by showNativeAd into the slot's container. */
    private AdObject<KsNativeAd> nativeAdView;

    /**
     * The container is passed as both arguments of bindView. Binding only happens when
     * nativeAdView, slotState and its container are all non-null; otherwise it is skipped with no
     * notice.
     */
    private void showNativeAd() {
        if (nativeAdView != null && slotState != null && slotState.getContainer() != null) {
            nativeAdView.bindView(slotState.getContainer(), slotState.getContainer());
        }
    }
}
