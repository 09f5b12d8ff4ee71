/*
 * Requests one screen-width, 16:9 native feed ad from the Baidu SDK, reports its price for
 * bidding, and lays it out in the slot's container when shown. loadAd's listener sets
 * nativeResponse and feedAd, and showAd, getAdObject and getBidResponse read them, so they depend
 * on a successful load first. Every load or show failure calls handleAdError and then loadNextAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends BiddingAdLoader2 {

  private final BaiduNativeManager nativeManager;
  /**
   * Holds the first response of the latest successful load and stays null until onNativeLoad
   * receives a non-empty list.
   */
  private NativeResponse nativeResponse;
  /** The loaded ad, laid out in the slot's container by showNative. */
  private AdObject<NativeResponse> feedAd;

  public BaiduFeedAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig,
                     AdLoadCallback2 callback, SlotState slotState, String slotKey) {
    super(context, adRequest, positionConfig, callback, slotState, slotKey);
    nativeManager = new BaiduNativeManager(context, adTypeName, true);
  }

  @Override
  public AdSourceType getAdSourceType() {
    return AdSourceType.FEED;
  }

  @Override
  public void loadAd() {
    // Height is width divided by 16/9, so a width of 1080 gives 607.5, which the int cast
    // truncates to 607.
    final int width = ScreenUtils.getAppScreenWidth();
    final RequestParameters reqParams =
      buildRequestParameters().setWidth(width).setHeight((int) (width / (16 / 9f))).build();
    // The app id is set again before every load.
    nativeManager.setAppSid(SdkCore.getConfig().getAppId());
    nativeManager.loadFeedAd(reqParams, new BaiduNativeManager.FeedAdListener() {
      @Override
      public void onNativeLoad(List<NativeResponse> list) {
        AdLogger.logInfo(logTag, CipherFacade.decode(""));
        // A null or empty list counts as a failure and falls back to the next ad without touching
        // the stored response.
        if (list == null || list.size() == 0) {
          handleAdError(CipherFacade.decode(""));
          loadNextAd();
          return;
        }
        // Only the first response is kept, and the rest of the list is ignored.
        nativeResponse = list.get(0);
        // The price is reported before the listener hears the ad loaded.
        reportPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
        feedAd = new AdRenderableAd(context, nativeResponse, adListener);
        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
        // The listener is told only after the wrapper is built and video preloading has started,
        // and a null listener is skipped.
        if (adListener != null) {
          adListener.onAdLoaded();
        }

      }

      @Override
      public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
        // The message is the code, a separator and the SDK message, and onNoAd handles it the same
        // way.
        String errorMsg = code + CipherFacade.decode("") + msg;
        AdLogger.logError(logTag, CipherFacade.decode("") + errorMsg);
        handleAdError(errorMsg);
        loadNextAd();
      }

      @Override
      public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
        String errorMsg = code + CipherFacade.decode("") + msg;
        AdLogger.logError(logTag, CipherFacade.decode("") + errorMsg);
        handleAdError(errorMsg);
        loadNextAd();
      }

      @Override
      public void onVideoDownloadSuccess() {
        AdLogger.logInfo(logTag, CipherFacade.decode(""));
      }

      @Override
      public void onVideoDownloadFailed() {
        AdLogger.logInfo(logTag, CipherFacade.decode(""));
      }

      @Override
      public void onLpClosed() {
        AdLogger.logInfo(logTag, CipherFacade.decode(""));
      }
    });
  }

  @Override
  public void showAd(Activity activity) {
    // Without a container there is nowhere to bind the ad, so this is treated like a load failure.
    if (slotState == null || slotState.getContainer() == null) {
      String errMsg = CipherFacade.decode("");
      AdLogger.logError(logTag, errMsg);
      handleAdError(errMsg);
      loadNextAd();
      return;
    }
    if (feedAd != null) {
      if (feedAd instanceof AdRenderableAd) {
        ((AdRenderableAd) feedAd).render(activity);
      }
      // The callback forwards to adListener, and onAdClosed adds nothing beyond the base
      // behaviour.
      feedAd.setCallback(new AdLoadCallback2(adListener, null) {
        @Override
        public void onAdClosed() {
          super.onAdClosed();
        }
      });
    }
    // Runs after render and the callback are set, and does nothing if no ad was loaded.
    showNative();
  }

  @Override
  public boolean isReady() {
    return super.isReady();
  }

  @Override
  public Object getAdObject() {
    return nativeResponse;
  }

  /**
   * Reads a field from the stored response by reflection, so it needs a prior successful load.
   */
  @Override
  public Object getBidResponse() throws Throwable {
    // reads an internal field of the SDK's response object
    ReflectUtils aClass = ReflectUtils.reflect(nativeResponse);
    return aClass.field(CipherFacade.decode("")).get();
  }

  public boolean isPreloadable() {
    return true;
  }

  /** Lays the loaded ad out in the slot's container. */
  private void showNative() {
    // The slot's container is passed as both arguments.
    if (feedAd != null) {
      feedAd.bindView(slotState.getContainer(), slotState.getContainer());
    }
  }
}
