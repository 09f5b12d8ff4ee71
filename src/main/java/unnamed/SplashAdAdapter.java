/*
 * Loads, reports and shows a splash ad through the CSJ SDK for the base bidding loader. reportFail
 * builds an AdSlot and starts the load; the SDK listener stores the rendered ad in splashAd,
 * forwards show, click and close events to the shared adListener, and sends load or render
 * failures to prepareRequest and executeRequest. showAd later puts the stored ad into the slot
 * container and, in icon mode, wires a SplashClickEyeHelper and the ClickEyeManager singleton to
 * the splash view. The bidding methods read the stored ad or take a token from a freshly built
 * slot, and the static accessors let the anonymous listeners reach adapter fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 穿山甲-开屏广告
 * </pre>
 */
public class SplashAdAdapter extends BaseCsjBiddingLoader {

	/**
	 * Fixed at construction from item.isUseIcon(). It selects the custom slot in createAdSlot, the
	 * click-eye wiring in showAd and the restore check on close.
	 */
	private final boolean useIcon;
	/**
	 * Null until onSplashRenderSuccess stores the ad. showAd does nothing while it is null, and
	 * getExtraData and buildBiddingJson hand on whatever it holds at call time.
	 */
	private CSJSplashAd splashAd;
	/**
	 * Assigned only in showSplashClickEye, so checkClickEyeReady skips its showing check when
	 * showAd never reached the icon wiring.
	 */
	private ClickEyeManager clickEyeManager;
	/**
	 * Also handed to the ad as its click-eye listener, so the adapter and the ad hold the same
	 * helper.
	 */
	private SplashClickEyeHelper clickEyeListener;

	public SplashAdAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 adListener, SlotState adContainer, String slotCode) {
		super(context, request, item, adListener, adContainer, slotCode);
		useIcon = item.isUseIcon();
	}

	/**
	 * 耗时超过阈值时打印
	 */
	private static void debugTime(long startTime) {
		// Wall-clock milliseconds since startTime; it prints only above the fixed threshold, so an
		// elapsed time of 3 ms prints nothing.
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1766991601741L) {
			System.out.println(elapsed + "");
		}
	}

	/**
	 * Icon mode builds its own slot with a size and an optional bid payload; otherwise the base
	 * class's buildAdSlot result is used unchanged.
	 */
	private AdSlot createAdSlot() {
		long startTime = System.currentTimeMillis();
		AdSlot result;
		// 原生（小图标）
		if (useIcon) {
			// 1080x1920 is the starting size and stays in place when slotState or its container is
			// null.
			AdSlot.Builder builder = new AdSlot.Builder()
					.setCodeId(placementId)
					.setImageAcceptedSize(1080, 1920);
			// 容器有尺寸则使用容器尺寸，否则使用屏幕尺寸
			if (slotState != null) {
				ViewGroup viewGroup = slotState.getContainer();
				if (viewGroup != null) {
					int width = viewGroup.getWidth();
					int height = viewGroup.getHeight();
					// A container laid out at 720x1280 gives 720x1280; one not yet measured
					// reports 0 and falls back to the app screen size.
					if (width > 0 && height > 0) {
						builder.setImageAcceptedSize(width, height);
					} else {
						builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
					}
				}
			}
			// The bid payload is attached only when adm has text, so a null or empty adm sends a
			// plain request.
			if (!TextUtils.isEmpty(adm)) {
				builder.withBid(adm);
			}
			// The base-class hook runs after the size and bid are set and before build.
			configureSlot(builder);
			result = builder.build();
		} else {
			// 默认
			result = buildAdSlot();
		}
		debugTime(startTime);
		return result;
	}

	@Override
	public void reportFail() {
		long startTime = System.currentTimeMillis();
		// The slot is built at request time, so the icon-mode size reflects the container as it is
		// measured now.
		AdSlot adSlot = createAdSlot();
		TTAdNative.CSJSplashAdListener function = new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess(CSJSplashAd ad) {
				long startTime = System.currentTimeMillis();
				debugTime(startTime);
			}

			@Override
			public void onSplashLoadFail(CSJAdError error) {
				long startTime = System.currentTimeMillis();
				// prepareRequest runs before the failure is dispatched. The message is the error
				// code, a transformed separator and the error text.
				cleanupAfterLoadFail(SplashAdAdapter.this);
				dispatchLoadFailure(SplashAdAdapter.this, error.getCode() + CipherFacade.keyedTransform("") + error.getMsg());
				AdLogger.logStep(getSlotCodeOnLoadFail(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
				debugTime(startTime);
			}

			@Override
			public void onSplashRenderSuccess(CSJSplashAd ad) {
				long startTime = System.currentTimeMillis();
				AdLogger.logStep(getSlotCodeOnRenderSuccess(SplashAdAdapter.this), CipherFacade.keyedTransform(""));

				// 赋值对象
				setSplashAd(SplashAdAdapter.this, ad);

				// 添加透传参数
				applyExtras(ad.getMediaExtraInfo());

				// 通知加载成功
				if (getAdListenerForReward(SplashAdAdapter.this) != null) {
					getAdListenerForBid(SplashAdAdapter.this).onAdLoaded();
				}

				// 下载类广告设置下载监听
				if (ad.getInteractionType() == 4) {
					ad.setDownloadListener(new AdDownloadListener(SplashAdAdapter.this));
				}

				// Attached on every render success, so each rendered ad forwards its own show,
				// click and close events.
				ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
					@Override
					public void onSplashAdShow(CSJSplashAd ad) {
						long startTime = System.currentTimeMillis();
						AdLogger.logStep(getSlotCodeOnShow(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
						if (getAdListenerForLoad(SplashAdAdapter.this) != null) {
							getAdListenerForExpire(SplashAdAdapter.this).onAdShow();
						}
						debugTime(startTime);
					}

					@Override
					public void onSplashAdClick(CSJSplashAd ad) {
						long startTime = System.currentTimeMillis();
						AdLogger.logStep(getSlotCodeOnClick(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
						if (getAdListenerForPlay(SplashAdAdapter.this) != null) {
							getAdListenerForLoadFail(SplashAdAdapter.this).onAdClicked();
						}
						debugTime(startTime);
					}

					@Override
					public void onSplashAdClose(CSJSplashAd ad, int closeCode) {
						long startTime = System.currentTimeMillis();
						// The raw close code is appended to the logged step before it is branched
						// on.
						AdLogger.logStep(getSlotCodeOnClose(SplashAdAdapter.this), CipherFacade.keyedTransform("") + closeCode);

						// 开屏广告关闭
						cleanupAfterClose(SplashAdAdapter.this);

						// Codes 2 and 4 fire onPageDismiss before onAdClosed, while codes 1 and 3
						// each log a separate step first. Any other code just closes, so every
						// branch calls onAdClosed once when adListener is set.
						if (closeCode == 2 || closeCode == 4) {
							AdLogger.logStep(getSlotCodeOnLoad(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
							if (getAdListenerForTimeout(SplashAdAdapter.this) != null) {
								getAdListenerForRender(SplashAdAdapter.this).onPageDismiss();
								getAdListenerForSkip(SplashAdAdapter.this).onAdClosed();
							}
						} else if (closeCode == 1) {
							AdLogger.logStep(getSlotCodeOnCloseOne(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
							if (getAdListenerForClose(SplashAdAdapter.this) != null) {
								getAdListenerForClick(SplashAdAdapter.this).onAdClosed();
							}
						} else if (closeCode == 3) {
							AdLogger.logStep(getSlotCodeOnCloseSkip(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
							if (getAdListenerForShow(SplashAdAdapter.this) != null) {
								getAdListenerForRenderFail(SplashAdAdapter.this).onAdClosed();
							}
						} else {
							if (getAdListenerForCloseOne(SplashAdAdapter.this) != null) {
								getAdListenerForDone(SplashAdAdapter.this).onAdClosed();
							}
						}

						// 判断小图标是否存在
						boolean showing = ClickEyeManager.getInstance().isShowing();
						// In icon mode, restore is called here only when the manager is not
						// showing the icon. When the icon is showing, restore is left to the
						// helper's onShow or close callbacks.
						if (isUseIcon(SplashAdAdapter.this)) {
							// 支持点睛
							if (!showing) {
								// 小图标没有打开，主动还原
								ClickEyeManager.getInstance().restore();
							}
						}
						debugTime(startTime);
					}
				});
				debugTime(startTime);
			}

			@Override
			public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
				long startTime = System.currentTimeMillis();
				// Render failures take the same prepareRequest and executeRequest path as load
				// failures, with their own log step.
				cleanupAfterRenderFail(SplashAdAdapter.this);
				dispatchRenderFailure(SplashAdAdapter.this, error.getCode() + CipherFacade.keyedTransform("") + error.getMsg());
				AdLogger.logStep(getSlotCodeOnRenderFail(SplashAdAdapter.this), CipherFacade.keyedTransform(""));
				debugTime(startTime);
			}

		};
		// 5000 is passed as the SDK's load timeout. The callbacks above may run after reportFail
		// has returned.
		createAdNative().loadSplashAd(adSlot, function, 5000);
		debugTime(startTime);
	}

	@Override
	public Object getBidResponse() throws Throwable {
		long startTime = System.currentTimeMillis();
		JSONObject result = buildBiddingJson();
		debugTime(startTime);
		return result;
	}

	public JSONObject buildBiddingJson() throws Throwable {
		long startTime = System.currentTimeMillis();
		// Reads splashAd at call time, which is null before any render succeeds.
		JSONObject result = toJsonObject(splashAd);
		debugTime(startTime);
		return result;
	}

	@Override
	public AdSourceType getAdSourceType() {
		long startTime = System.currentTimeMillis();
		debugTime(startTime);
		return AdSourceType.SPLASH;
	}

	@Override
	public Object getExtraData() {
		long startTime = System.currentTimeMillis();
		debugTime(startTime);
		return splashAd;
	}

	@Override
	public String getAdSlotKey() {
		long startTime = System.currentTimeMillis();
		// Builds a new slot for each call, so in icon mode the container size at call time feeds
		// into the token request.
		String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
		debugTime(startTime);
		return result;
	}

	@Override
	public void showAd(Activity activity) {
		long startTime = System.currentTimeMillis();
		// 有广告则展示广告
		if (splashAd != null) {
			// 有容器则展示
			if (slotState != null && slotState.getContainer() != null) {
				// The view is shown first, then getSplashView() feeds the click-eye wiring. A null
				// view makes showSplashClickEye return without wiring anything.
				splashAd.showSplashView(slotState.getContainer());
				if (useIcon) {
					// 支持点睛，设置点睛监听
					AdLogger.logEvent(logTag, CipherFacade.keyedTransform(""));
					showSplashClickEye(activity, splashAd, splashAd.getSplashView());
				} else {
					AdLogger.logStep(logTag, CipherFacade.keyedTransform(""));
				}
			}
		}
		debugTime(startTime);
	}

	/**
	 * 小图标是否可用
	 */
	public static boolean isUseIcon(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		boolean result = adapter.useIcon;
		debugTime(startTime);
		return result;
	}

	/**
	 * 设置点睛监听并关联开屏视图
	 */
	private void showSplashClickEye(Activity activity, CSJSplashAd ad, View otherView) {
		long startTime = System.currentTimeMillis();
		if (ad == null || otherView == null) {
			debugTime(startTime);
			return;
		}
		// slotState.isLoaded() at wiring time becomes the helper's enabled flag. If it is false,
		// the ready callback marks the manager ready but shows no icon view.
		ad.setSplashClickEyeListener(clickEyeListener = new SplashClickEyeHelper(activity, ad, slotState.getContainer(), otherView, slotState.isLoaded()));
		clickEyeManager = ClickEyeManager.getInstance();
		// The manager gets the ad, its splash view and the activity's decor view, all from the
		// same showAd call.
		clickEyeManager.attach(ad, otherView, activity.getWindow().getDecorView());
		debugTime(startTime);
	}

	/**
	 * 渲染失败后释放资源
	 */
	public static void cleanupAfterRenderFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		adapter.prepareRequest();
		debugTime(startTime);
	}

	public static void cleanupAfterLoadFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		adapter.prepareRequest();
		debugTime(startTime);
	}

	/**
	 * 广告关闭后的处理
	 */
	public static void cleanupAfterClose(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		adapter.checkClickEyeReady();
		debugTime(startTime);
	}

	/**
	 * Load and render failures both end in executeRequest with the composed code and message.
	 */
	public static void dispatchLoadFailure(SplashAdAdapter adapter, String message) {
		long startTime = System.currentTimeMillis();
		adapter.executeRequest(message);
		debugTime(startTime);
	}

	public static void dispatchRenderFailure(SplashAdAdapter adapter, String message) {
		long startTime = System.currentTimeMillis();
		adapter.executeRequest(message);
		debugTime(startTime);
	}

	/**
	 * Each AdLoadCallback2 accessor below returns the same adapter.adListener field whatever its
	 * suffix, so a check through one and a call through another always see the same object.
	 */
	public static AdLoadCallback2 getAdListenerForTimeout(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	/**
	 * Each String accessor named getSlotCodeOn… returns adapter.logTag whatever its suffix.
	 */
	public static String getSlotCodeOnCloseSkip(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForRenderFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForLoadFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForDone(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForSkip(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForReward(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForBid(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForClick(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnRenderSuccess(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForClose(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForShow(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForCloseOne(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForLoad(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnCloseOne(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForPlay(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForRender(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnLoad(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static AdLoadCallback2 getAdListenerForExpire(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		AdLoadCallback2 result = adapter.adListener;
		debugTime(startTime);
		return result;
	}

	/**
	 * Writes the field and returns the same ad it was given.
	 */
	public static CSJSplashAd setSplashAd(SplashAdAdapter adapter, CSJSplashAd splashAd) {
		long startTime = System.currentTimeMillis();
		adapter.splashAd = splashAd;
		debugTime(startTime);
		return splashAd;
	}

	public static String getSlotCodeOnShow(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnLoadFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnRenderFail(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	public static String getSlotCodeOnClick(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	/**
	 * Three cases. Icon mode with a manager logs the showing state and, in debug mode, shows a
	 * toast when the icon is not showing. Icon mode without a manager does nothing. Non-icon mode
	 * logs a state line.
	 */
	private void checkClickEyeReady() {
		long startTime = System.currentTimeMillis();
		// 支持点睛时检查点睛是否显示
		if (useIcon && clickEyeManager != null) {
			boolean showing = clickEyeManager.isShowing();
			String temid = CipherFacade.keyedTransform("") + showing;
			AdLogger.logEvent(null, temid);
			// The toast appears only in debug mode and only when the icon is not showing.
			if (SdkCore.isDebugMode() && !showing) {
				Toast.makeText(context, temid, Toast.LENGTH_SHORT).show();
			}
		} else if (!useIcon) {
			AdLogger.logState(null, CipherFacade.keyedTransform(""));
		}
		debugTime(startTime);
	}

	public static String getSlotCodeOnClose(SplashAdAdapter adapter) {
		long startTime = System.currentTimeMillis();
		String result = adapter.logTag;
		debugTime(startTime);
		return result;
	}

	/** 点睛监听 */
	public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

		private final static String LOG_TAG = CipherFacade.keyedTransform("");
		/**
		 * Copied from slotState.isLoaded() when showAd wires the helper, and never changed
		 * afterwards.
		 */
		private boolean clickEyeEnabled = false;
		/**
		 * A soft reference keeps the helper from strongly holding the activity. It can be cleared,
		 * so readers check get() for null.
		 */
		private SoftReference<Activity> activityRef;
		private CSJSplashAd splashAd;
		/**
		 * The same slot container the splash was shown in, and the parent that onShow passes to
		 * showSplashClickEyeView.
		 */
		private ViewGroup container;
		private View view;

		public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean clickEyeEnabled) {
			activityRef = new SoftReference<>(activity);
			this.splashAd = splashAd;
			this.container = container;
			this.view = view;
			this.clickEyeEnabled = clickEyeEnabled;
		}

		/**
		 * 点睛准备好
		 */
		@Override
		public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
			long startTime = System.currentTimeMillis();
			AdLogger.logState(LOG_TAG, CipherFacade.keyedTransform(""));
			// The ready flag is set before showClickEyeView, so it is true even when that method
			// returns early.
			ClickEyeManager.getInstance().setReady(true);
			showClickEyeView(ad);
			debugTime(startTime);
		}

		/**
		 * 点睛点击事件
		 */
		@Override
		public void onSplashClickEyeClick() {
			long startTime = System.currentTimeMillis();
			AdLogger.logState(LOG_TAG, CipherFacade.keyedTransform(""));
			debugTime(startTime);
		}

		/**
		 * 点睛关闭事件
		 */
		@Override
		public void onSplashClickEyeClose() {
			long startTime = System.currentTimeMillis();
			AdLogger.logState(LOG_TAG, CipherFacade.keyedTransform(""));
			// Restores the manager when the icon is closed. The isShowing() result on the line
			// before is not used.
			ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
			clickEyeManager.isShowing();
			clickEyeManager.restore();
			debugTime(startTime);
		}

		/**
		 * 应该显示点睛view
		 */
		private void showClickEyeView(final CSJSplashAd ad) {
			long startTime = System.currentTimeMillis();
			// Returns early if the activity has been collected, the stored ad is null or the
			// container is null. The enabled check then comes separately.
			if (activityRef.get() == null || splashAd == null || container == null) {
				debugTime(startTime);
				return;
			}
			if (!clickEyeEnabled) {
				debugTime(startTime);
				return;
			}
			// The final display happens in onShow, once the manager calls back. It uses the
			// callback's ad argument, not the stored splashAd field.
			ClickEyeManager.getInstance().showClickEye(view, container, new ClickEyeManager.ClickEyeCallback() {
				@Override
				public void onShow() { // 所有的页面已经准备好，进行最终的显示
					long startTime = System.currentTimeMillis();
					// The icon view goes into the stored container, and then restore resets the
					// manager.
					ad.showSplashClickEyeView(getContainer(SplashClickEyeHelper.this));
					ClickEyeManager.getInstance().restore();
					debugTime(startTime);
				}

				@Override
				public void onStateChange(int state) {
					long startTime = System.currentTimeMillis();
					debugTime(startTime);
				}
			});
			debugTime(startTime);
		}

		/**
		 * 放到父布局中进行展示
		 */
		public static ViewGroup getContainer(SplashClickEyeHelper splashClickEyeListener) {
			// Static accessor so the anonymous ClickEyeCallback can read the private container
			// field.
			long startTime = System.currentTimeMillis();
			ViewGroup result = splashClickEyeListener.container;
			debugTime(startTime);
			return result;
		}

		/**
		 * 结束Activity
		 */
		private void finishActivity() {
			// Finishes the activity only while the soft reference still holds it.
			long startTime = System.currentTimeMillis();
			if (activityRef.get() != null) {
				activityRef.get().finish();
			}
			debugTime(startTime);
		}

	}

}
