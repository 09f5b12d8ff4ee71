/*
 * Wraps a full-screen video ad from the openadsdk library (TTAdNative, TTFullScreenVideoAd) behind
 * the BaseCsjBiddingLoader contract. reportFail starts the load through createAdNative and
 * buildAdSlot. On success, the load callback stores the returned ad, applies its media extras,
 * attaches a download listener and an interaction listener, and then signals onAdLoaded. showAd
 * later plays the stored ad in an Activity, and the interaction callbacks forward show, click,
 * skip, complete and close events to adListener. The many static one-line accessors read or write
 * the inherited fields so that the anonymous callbacks reach them through the outer instance.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Holds one loaded ad and one interaction listener per instance; both stay null until the load
 * callback fires, so show and extra-info calls before a successful load see null.
 */
@Deprecated
public class FullScreenVideoAdWrapper extends BaseCsjBiddingLoader {
   /**
    * Built inside onFullScreenVideoAdLoad and set on the ad there; showAd sets it on the ad again
    * before playing, so replacing this field after load changes which listener handles later
    * events.
    */
   private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

   /**
    * Passes every argument straight to the base loader, which owns context, slotId, posId,
    * adListener and slotState that the accessors below read.
    */
   public FullScreenVideoAdWrapper(Context context, AdRequest2 request2, PositionConfigBean.PositionConfigItem configItem, AdLoadCallback2 adListener, SlotState adInfo, String adSceneId) {
      super(context, request2, configItem, adListener, adInfo, adSceneId);
   }

   /**
    * The ad returned by the last successful load; each later successful load overwrites it, and it
    * stays null if the load reports onError.
    */
   private TTFullScreenVideoAd fullScreenVideoAd;

   /**
    * Returns the inherited slotId, which the click callback passes to AdLogger as its first
    * argument.
    */
   public static String getSlotIdForBarClick(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Forwards the joined error code and message to the inherited executeRequest; onError calls it
    * after callReportOnFail.
    */
   public static void callLogLoadError(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper, final String errMsg) {
      long startTime = System.currentTimeMillis();
      fullScreenVideoAdWrapper.executeRequest(errMsg);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
   }
   /**
    * Casts the application context to Application for AdTracker.getInstance; the cast fails with
    * ClassCastException if the context's getApplicationContext does not return an Application.
    */
   public static Application getApplicationForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      Application value = (Application) fullScreenVideoAdWrapper.context.getApplicationContext();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Returns posId, logged alongside slotId when a load succeeds.
    */
   public static String getPosIdForLoad(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.posId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForClose(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForComplete(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Returns slotState, whose label onAdShow hands to AdTracker.
    */
   public static SlotState getAdInfoForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      SlotState value = fullScreenVideoAdWrapper.slotState;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForClick(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForClose(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Read by the load callback right after setInteractionListener, so the ad receives the same
    * object that was just stored.
    */
   public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      TTFullScreenVideoAd.FullScreenVideoAdInteractionListener value = fullScreenVideoAdWrapper.interactionListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForBeforeClose(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Stores the loaded ad and returns the same reference; the load callback calls this before any
    * getFullScreenVideoAd, so those later reads see the new ad.
    */
   public static TTFullScreenVideoAd setFullScreenVideoAd(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper, final TTFullScreenVideoAd ttFullScreenVideoAd) {
      long startTime = System.currentTimeMillis();
      fullScreenVideoAdWrapper.fullScreenVideoAd = ttFullScreenVideoAd;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return ttFullScreenVideoAd;
   }
   /**
    * Despite the name, this returns slotId, the same value as the slot-id getters; the error and
    * load variants below do the same.
    */
   public static String getSceneId2ForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Stores the listener and returns it unchanged.
    */
   public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper, final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener) {
      long startTime = System.currentTimeMillis();
      fullScreenVideoAdWrapper.interactionListener = interactionListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return interactionListener;
   }
   /**
    * Calls the inherited prepareRequest; on a load error this runs before the error text is passed
    * to executeRequest.
    */
   public static void callReportOnFail(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      fullScreenVideoAdWrapper.prepareRequest();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
   }
   public static String getSceneId2ForError(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSceneId2ForLoad(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForLoad(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Returns null until a load succeeds; the load callback dereferences it without a check, which
    * relies on setFullScreenVideoAd having run first.
    */
   public static TTFullScreenVideoAd getFullScreenVideoAd(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      TTFullScreenVideoAd value = fullScreenVideoAdWrapper.fullScreenVideoAd;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Each CheckFor/For pair reads the same adListener field, so the null test and the call that
    * follows it use one reference unless the field is reassigned between the two reads.
    */
   public static AdLoadCallback2 getAdListenerForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForError(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static SlotState getAdInfoCheckForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      SlotState value = fullScreenVideoAdWrapper.slotState;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForSkip(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getPosIdForShow(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.posId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForCached(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForSkip(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForSkip(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getPosIdForError(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.posId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForComplete(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerForComplete(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   /**
    * Same cast as getApplicationForShow, used when reporting video completion.
    */
   public static Application getApplicationForComplete(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      Application value = (Application) fullScreenVideoAdWrapper.context.getApplicationContext();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForClick(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForClose(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static String getSlotIdForLoad(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      String value = fullScreenVideoAdWrapper.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }
   public static AdLoadCallback2 getAdListenerCheckForLoad(final FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
      long startTime = System.currentTimeMillis();
      AdLoadCallback2 value = fullScreenVideoAdWrapper.adListener;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return value;
   }

   /**
    * Plays the stored ad only when both the ad and the activity are non-null; otherwise the call
    * does nothing and raises no callback.
    */
   @Override
   public void showAd(final Activity activity) {
      long startTime = System.currentTimeMillis();
      if (this.fullScreenVideoAd != null && activity != null) {
         // Sets the interaction listener again before playing, so events go to whatever
         // interactionListener holds at show time.
         this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
         this.fullScreenVideoAd.showFullScreenVideoAd(activity);
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
   }

   /**
    * Serialises the stored ad with the inherited toJsonObject; before a successful load the
    * argument is null.
    */
   public JSONObject getExtraInfo() throws Throwable {
      long startTime = System.currentTimeMillis();
      JSONObject extraInfo = toJsonObject(this.fullScreenVideoAd);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return extraInfo;
   }

   /**
    * Despite the name, this starts the ad request: it builds a slot, asks a new TTAdNative for a
    * full-screen video, and handles the result only in the callbacks below, so the method returns
    * before any ad is available.
    */
   @Override
   public void reportFail() {
      long startTime = System.currentTimeMillis();
      // buildAdSlot is also used by getAdSlotKey, so the bidding token and this load describe the
      // same slot.
      createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
         // Load failure: the stored ad is left unchanged, adListener receives no load event here,
         // and the code and message go to logging and to the base-class failure hooks.
         @Override
         public void onError(int i, String s) {
            long startTime = System.currentTimeMillis();
            // The logged text joins this callback's toString, posId, slotId, the numeric code and
            // the SDK message; the three getters here all read fields of the outer instance.
            AdLogger.logError(getSlotIdForError(FullScreenVideoAdWrapper.this), this.toString() + CipherFacade.decode("")
                  + getPosIdForError(FullScreenVideoAdWrapper.this) + CipherFacade.decode("")
                  + getSceneId2ForError(FullScreenVideoAdWrapper.this) + CipherFacade.decode("") + i
                  + CipherFacade.decode("") + s);
            // prepareRequest runs before executeRequest, which receives the code and message
            // joined into one string.
            callReportOnFail(FullScreenVideoAdWrapper.this);
            callLogLoadError(FullScreenVideoAdWrapper.this, i + CipherFacade.decode("") + s);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991601739L) {
               System.out.println(elapsed + "");
            }
         }

         /**
          * 广告素材加载到内存后的回调.
          */
         @Override
         public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
            long startTime = System.currentTimeMillis();
            // Logs success with posId and slotId before any state is changed.
            AdLogger.logInfo(getSlotIdForLoad(FullScreenVideoAdWrapper.this), this.toString() + CipherFacade.decode("") + getPosIdForLoad(FullScreenVideoAdWrapper.this) + CipherFacade.decode("") + getSceneId2ForLoad(FullScreenVideoAdWrapper.this));
            // The steps must stay in this order: the ad is stored first because every later line
            // reads it back through getFullScreenVideoAd and would throw NullPointerException if
            // it were still null.
            setFullScreenVideoAd(FullScreenVideoAdWrapper.this, ttFullScreenVideoAd);
            // Hands the ad's media extra info map to the inherited applyExtras.
            applyExtras(getFullScreenVideoAd(FullScreenVideoAdWrapper.this).getMediaExtraInfo());
            // A new AdDownloadListener bound to this wrapper is attached on each successful load.
            getFullScreenVideoAd(FullScreenVideoAdWrapper.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdWrapper.this));
            // Builds the per-load interaction listener; each callback logs with slotId and then
            // notifies adListener only when it is non-null.
            setInteractionListener(FullScreenVideoAdWrapper.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
               /**
                * 视频播放完成回调
                */
               @Override
               public void onVideoComplete() {
                  long startTime = System.currentTimeMillis();
                  // On playback completion, the listener's onVideoFinish runs first, then
                  // AdTracker reportPing is called whether or not a listener exists.
                  AdLogger.logInfo(getSlotIdForComplete(FullScreenVideoAdWrapper.this), CipherFacade.decode(""));
                  if (getAdListenerCheckForComplete(FullScreenVideoAdWrapper.this) != null) {
                     getAdListenerForComplete(FullScreenVideoAdWrapper.this).onVideoFinish();
                  }
                  // Uses the application context rather than the activity, so tracking does not
                  // depend on the screen that showed the ad.
                  AdTracker.getInstance(getApplicationForComplete(FullScreenVideoAdWrapper.this)).reportPing();
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1766991601739L) {
                     System.out.println(elapsed + "");
                  }
               }

               @Override
               public void onAdClose() {
                  long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(getSlotIdForClose(FullScreenVideoAdWrapper.this), CipherFacade.decode(""));
                  if (getAdListenerCheckForClose(FullScreenVideoAdWrapper.this) != null) {
                     // The same adListener field is read for both calls, so listeners see the
                     // dismiss event before the close event.
                     getAdListenerForBeforeClose(FullScreenVideoAdWrapper.this).onPageDismiss();
                     getAdListenerForClose(FullScreenVideoAdWrapper.this).onAdClosed();
                  }
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1766991601739L) {
                     System.out.println(elapsed + "");
                  }
               }

               @Override
               public void onAdShow() {
                  long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(getSlotIdForShow(FullScreenVideoAdWrapper.this), CipherFacade.decode("") + getPosIdForShow(FullScreenVideoAdWrapper.this) + CipherFacade.decode("") + getSceneId2ForShow(FullScreenVideoAdWrapper.this));
                  if (getAdListenerCheckForShow(FullScreenVideoAdWrapper.this) != null) {
                     getAdListenerForShow(FullScreenVideoAdWrapper.this).onAdShowed();
                  }
                  // When slotState is null, an empty label is reported instead of dereferencing
                  // it; for example, a wrapper built with a null SlotState still reports the show.
                  AdTracker.getInstance(getApplicationForShow(FullScreenVideoAdWrapper.this)).reportSingle(getAdInfoCheckForShow(FullScreenVideoAdWrapper.this) != null ? getAdInfoForShow(FullScreenVideoAdWrapper.this).getLabel() : "");
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1766991601739L) {
                     System.out.println(elapsed + "");
                  }
               }

               @Override
               public void onAdVideoBarClick() {
                  long startTime = System.currentTimeMillis();
                  AdLogger.logInfo(getSlotIdForBarClick(FullScreenVideoAdWrapper.this), CipherFacade.decode(""));
                  if (getAdListenerCheckForClick(FullScreenVideoAdWrapper.this) != null) {
                     getAdListenerForClick(FullScreenVideoAdWrapper.this).onAdClicked();
                  }
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1766991601739L) {
                     System.out.println(elapsed + "");
                  }
               }

               /**
                * 视频跳过回调
                */
               @Override
               public void onSkippedVideo() {
                  long startTime = System.currentTimeMillis();
                  // A skip is reported as onSkippedVideo only; completion is not signalled for the
                  // skipped video.
                  AdLogger.logInfo(getSlotIdForSkip(FullScreenVideoAdWrapper.this), CipherFacade.decode(""));
                  if (getAdListenerCheckForSkip(FullScreenVideoAdWrapper.this) != null) {
                     getAdListenerForSkip(FullScreenVideoAdWrapper.this).onSkippedVideo();
                  }
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1766991601739L) {
                     System.out.println(elapsed + "");
                  }
               }
            });
            // Attaches the listener built above to the ad at load time, so events reach it even
            // when the ad is shown without going through showAd.
            getFullScreenVideoAd(FullScreenVideoAdWrapper.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdWrapper.this));
            // onAdLoaded is sent last, after the ad and both listeners are in place, so a caller
            // that shows the ad from within onAdLoaded finds everything ready.
            if (getAdListenerCheckForLoad(FullScreenVideoAdWrapper.this) != null) {
               getAdListenerForLoad(FullScreenVideoAdWrapper.this).onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991601739L) {
               System.out.println(elapsed + "");
            }
         }

         // The overload that receives the ad does no logging and no notification; the stored ad
         // remains the one from onFullScreenVideoAdLoad.
         @Override
         public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991601739L) {
               System.out.println(elapsed + "");
            }
         }

         // The no-argument cache callback only logs with slotId; adListener is not told about
         // caching.
         @Override
         public void onFullScreenVideoCached() {
            long startTime = System.currentTimeMillis();
            AdLogger.logInfo(getSlotIdForCached(FullScreenVideoAdWrapper.this), this.toString() + CipherFacade.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991601739L) {
               System.out.println(elapsed + "");
            }
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
   }

   /**
    * Returns true in every case, including before any load has succeeded, so callers cannot use it
    * to tell whether showAd will play anything.
    */
   @Override
   public boolean isReady() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return true;
   }

   /**
    * Returns the SDK bidding token for the slot from buildAdSlot, with the flag and integer
    * arguments passed exactly as written here.
    */
   @Override
   public String getAdSlotKey() {
      long startTime = System.currentTimeMillis();
      String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return biddingToken;
   }

   /**
    * The bid response is the extra-info JSON of the stored ad, so it reflects whichever ad the
    * last successful load stored.
    */
   @Override
   public Object getBidResponse() throws Throwable {
      long startTime = System.currentTimeMillis();
      JSONObject extraInfo = this.getExtraInfo();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1766991601739L) {
         System.out.println(elapsed + "");
      }
      return extraInfo;
   }

   /**
    * Reports this loader as the full-screen video source type.
    */
   @Override
   public AdSourceType getAdSourceType() {
      return AdSourceType.FULL_VIDEO;
   }
}
