/*
 * Adapts a Baidu NativeResponse to the generic AdObject contract. Text, icon, image and logo
 * getters read straight from the response, while registerView hooks the response's interaction
 * callbacks so that exposure and clicks are reported through the base class. bindView is a
 * single-view entry point that delegates to registerView only when a reflective check on AdObject
 * fails. getVideoView lazily builds and caches one XNativeView, which needs the context passed to
 * the constructor or set later through setContext.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdObject<NativeResponse> {

    /**
     * Typed reference that every getter and the interaction listener read.
     */
    private final NativeResponse response;
    private Context context;
    /**
     * Cached player created on the first successful getVideoView call; it is public, so outside
     * code can also read or replace it.
     */
    public XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse response, AdLoadCallback2 listener) {
        super(response, listener);
        this.response = response;
        setContext(context);
    }

    @Override
    public String getSourceName() {
        return CipherFacade.keyedTransform("");
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ygsdk_baidu_ad_logo;
    }

    @Override
    public boolean isDownloadAd() {
        // A download ad is one whose action type equals 2; getButtonText picks its label from
        // this.
        return response.getAdActionType() == 2;
    }

    @Override
    public void registerView(@NonNull ViewGroup rootParent, @NonNull final List<View> clickViews) {
        if (response != null) {
            // A null or empty click list registers nothing, so no exposure or click is ever
            // reported for this ad.
            if (clickViews != null && clickViews.size() > 0) {
                View mainView = rootParent;
                // With no root given, both root and impression view come from the first click
                // view: the view itself if it is a ViewGroup, else its parent. A parentless plain
                // view leaves the impression view null and rootParent still null.
                if (rootParent == null) {
                    View target = clickViews.get(0);
                    if (target instanceof ViewGroup) {
                        mainView = rootParent = (ViewGroup) target;
                    } else if (target.getParent() != null) {
                        mainView = rootParent = (ViewGroup) target.getParent();
                    } else {
                        mainView = null;
                    }
                }
                final View impressionView = mainView;
                response.registerViewForInteraction(rootParent, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        // Records the impression against the view chosen above, then reports it
                        // through the base class; exposure failures and status changes report
                        // nothing.
                        response.recordImpression(impressionView);
                        reportExposure();
                    }

                    @Override
                    public void onADExposureFailed(int variable) {

                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                    }

                    @Override
                    public void onAdClick() {
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        reportClick();
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                    }
                });

            }
        }
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View clickView) {
        // Reflection checks only methods declared directly on AdObject, not inherited ones, for
        // one with (ViewGroup, List) parameters under the transformed name.
        boolean hasMethod = false;
        try {
            // Only fall back to registering here when the base class has no (ViewGroup, List) variant
            AdObject.class.getDeclaredMethod(CipherFacade.keyedTransform(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When that check fails, the single click view is wrapped in a one-element list so it goes
        // through the same registration path.
        if (!hasMethod) {
            AdLogger.debug(null, CipherFacade.keyedTransform(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            registerView(container, clickViews);
        }
    }

    @Override
    public String getLogoUrl() {
        AdLogger.info(null, CipherFacade.keyedTransform("") + response.getBaiduLogoUrl());
        return response.getBaiduLogoUrl();
    }

    @Override
    public View getVideoView() {

        // No video is offered when the URL is empty or the duration is zero or negative; every
        // call rechecks this before returning any cached player.
        if (TextUtils.isEmpty(response.getVideoUrl()) || response.getDuration() <= 0) {
            AdLogger.info(null, CipherFacade.keyedTransform(""));
            return null;
        }
        // Without a context no player can be built, so callers must set one before the first call.
        if (context == null) {
            AdLogger.debug(null, CipherFacade.keyedTransform(""));
            return null;
        }
        // Built once; later calls return the same instance, so render runs only on first creation.
        if (videoView == null) {
            // 1.初始化xNativeView
            videoView = new XNativeView(context);
            // 2.开启视频播放进度条
            videoView.setShowProgress(true);
            // 3.设置视频播放器进度条颜色
            videoView.setProgressBarColor(0xFF888888);
            // 4.设置视频播放器进度条背景颜色
            videoView.setProgressBackgroundColor(0xFF000000);
            // 5.设置进度条高度，单位为dp
            videoView.setProgressHeightInDp(1);
            // 6. 添加原生广告数据到 xNativeView
            videoView.setNativeItem(response);
            // 7. 调用render渲染广告物料信息
            videoView.render();
        }
        return videoView;
    }

    @Override
    public String getTitle() {
        return response.getTitle();
    }

    @Override
    public String getDesc() {
        return response.getDesc();
    }

    @Override
    public String getIconUrl() {
        return response.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Filled once and cached in the inherited field. A single image URL wins over the
        // multi-picture list, and an ad with neither yields an empty list rather than null.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(response.getImageUrl())) {
                imageUrls.add(response.getImageUrl());
            } else if (response.getMultiPicUrls() != null && response.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(response.getMultiPicUrls());
            }
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        int resStringId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // The label comes from the application's resources through SdkCore rather than the stored
        // context, so it resolves even when context is null.
        return SdkCore.getApp().getResources().getString(resStringId);
    }

    @Override
    public String getBrandName() {
        return response.getBrandName();
    }

    @Override
    public void release() {

    }

    public void setContext(Context context) {
        // This affects only players not yet built; an existing videoView keeps the context it was
        // created with.
        this.context = context;
    }
}
