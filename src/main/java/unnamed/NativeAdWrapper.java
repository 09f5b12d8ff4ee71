/*
 * Adapts a KsNativeAd to the AdObject base. It exposes the ad's title, description, icon, image
 * URLs, button text, logo and muted video view to the generic ad layer. For display, bindView may
 * fall back to registerView, which hands the click views to registerViewForInteraction. That
 * call's listener turns SDK click and show callbacks into the base class's reportClick and
 * reportExposure. Image URLs are collected once and cached in the inherited imageUrls field. Each
 * method also times itself and prints the result only past a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends AdObject<KsNativeAd> {

    /**
     * The ad and listener are stored by AdObject. The ad field used throughout this class is the
     * inherited one.
     */
    public NativeAdWrapper(KsNativeAd ad, AdLoadCallback2 adListener) {
        super(ad, adListener);
    }

    @Override
    public void bindView(@NonNull ViewGroup adContainer, @NonNull View view) {
        long timestamp = System.currentTimeMillis();
        // Uses reflection to check whether AdObject itself declares a method that takes
        // (ViewGroup, List) and whose name comes from keyedTransform. getDeclaredMethod does not
        // see inherited methods. If the method is found, bindView does nothing more.
        boolean hasMethod = false;
        try {
            AdObject.class.getDeclaredMethod(CipherFacade.keyedTransform(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
            AdLogger.logError(null, CipherFacade.keyedTransform(""));
            // When the method is missing, the single view is wrapped in a list so that
            // registerView can take it, which makes it the only clickable view.
            List<View> views = new ArrayList<>();
            views.add(view);
            registerView(adContainer, views);
        }
        long dMethod = System.currentTimeMillis() - timestamp;
        if (dMethod > 1766991603721L) {
            System.out.println(dMethod + "");
        }
    }

    @Override
    public View getVideoView() {
        long timestamp = System.currentTimeMillis();
        // Sound is turned off before the video view is built, and the app context from SdkCore is
        // used rather than the container's context.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View view = ad.getVideoView(SdkCore.getApp(), config);
        long dVideoView = System.currentTimeMillis() - timestamp;
        if (dVideoView > 1766991603721L) {
            System.out.println(dVideoView + "");
        }
        return view;
    }

    @Override
    public List<String> getImageUrls() {
        long timestamp = System.currentTimeMillis();
        // The list is built on the first call only, and later calls return the same list even if
        // the ad's images change. A null image list leaves the list empty, not null.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();

            List<KsImage> imageList = ((KsNativeAd) ad).getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        List<String> urls = imageUrls;
        long dImageUrls = System.currentTimeMillis() - timestamp;
        if (dImageUrls > 1766991603721L) {
            System.out.println(dImageUrls + "");
        }
        return urls;
    }

    @Override
    public String getBrandName() {
        long timestamp = System.currentTimeMillis();
        String adSource = ad.getAdSource();
        long dAdSource = System.currentTimeMillis() - timestamp;
        if (dAdSource > 1766991603721L) {
            System.out.println(dAdSource + "");
        }
        return adSource;
    }

    @Override
    public String getDesc() {
        long timestamp = System.currentTimeMillis();
        String adDescription = ad.getAdDescription();
        long dAdDescription = System.currentTimeMillis() - timestamp;
        if (dAdDescription > 1766991603721L) {
            System.out.println(dAdDescription + "");
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        long timestamp = System.currentTimeMillis();
        String appIconUrl = ad.getAppIconUrl();
        long dAppIconUrl = System.currentTimeMillis() - timestamp;
        if (dAppIconUrl > 1766991603721L) {
            System.out.println(dAppIconUrl + "");
        }
        return appIconUrl;
    }

    /**
     * Does nothing beyond timing. Exposure is reported from the onAdShow callback that
     * registerView installs.
     */
    @Override
    public void onExposure() {
        long timestamp = System.currentTimeMillis();
        long dExposure = System.currentTimeMillis() - timestamp;
        if (dExposure > 1766991603721L) {
            System.out.println(dExposure + "");
        }
    }

    @Override
    public String getTitle() {
        long timestamp = System.currentTimeMillis();
        String appName = ad.getAppName();
        long dAppName = System.currentTimeMillis() - timestamp;
        if (dAppName > 1766991603721L) {
            System.out.println(dAppName + "");
        }
        return appName;
    }

    @Override
    public String getButtonText() {
        long timestamp = System.currentTimeMillis();
        String actionDescription = ad.getActionDescription();
        // TextUtils.isEmpty is true for both null and an empty string, and either case falls back
        // to the transformed string.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = CipherFacade.keyedTransform("");
        }
        long dActionDescription = System.currentTimeMillis() - timestamp;
        if (dActionDescription > 1766991603721L) {
            System.out.println(dActionDescription + "");
        }
        return actionDescription;
    }

    @Override
    public void registerView(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        long timestamp = System.currentTimeMillis();
        // Nothing is registered when the ad is null or clickViews is null or empty. Only the
        // timing runs.
        if (ad != null && clickViews != null && clickViews.size() > 0) {
            // When no container is given, the first click view serves as the container if it is a
            // ViewGroup. Otherwise its parent is cast to ViewGroup, and if there is no parent,
            // null is passed on to the SDK.
            if (adContainer == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    adContainer = (ViewGroup) view;
                } else if (view.getParent() != null){
                    adContainer = (ViewGroup) view.getParent();
                } else {
                    adContainer = null;
                }

            }
            ad.registerViewForInteraction(adContainer,
                    clickViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                            long timestamp = System.currentTimeMillis();
                            long dDownloadDialog = System.currentTimeMillis() - timestamp;
                            if (dDownloadDialog > 1766991603720L) {
                                System.out.println(dDownloadDialog + "");
                            }
                            return false;
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            long timestamp = System.currentTimeMillis();
                            // SDK clicks are turned into the base class's click report.
                            reportClick();
                            long dClicked = System.currentTimeMillis() - timestamp;
                            if (dClicked > 1766991603720L) {
                                System.out.println(dClicked + "");
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            long timestamp = System.currentTimeMillis();
                            // The SDK's show callback is the only point in this class where
                            // exposure gets reported.
                            reportExposure();
                            long dShow = System.currentTimeMillis() - timestamp;
                            if (dShow > 1766991603720L) {
                                System.out.println(dShow + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            // The download-tips dialog callbacks only run the timing check.
                            long timestamp = System.currentTimeMillis();
                            long dDismiss = System.currentTimeMillis() - timestamp;
                            if (dDismiss > 1766991603720L) {
                                System.out.println(dDismiss + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long timestamp = System.currentTimeMillis();
                            long dShow = System.currentTimeMillis() - timestamp;
                            if (dShow > 1766991603720L) {
                                System.out.println(dShow + "");
                            }
                        }
                    });
        }
        long dRegisterView = System.currentTimeMillis() - timestamp;
        if (dRegisterView > 1766991603721L) {
            System.out.println(dRegisterView + "");
        }
    }

    @Override
    public String getDefaultText() {
        long timestamp = System.currentTimeMillis();
        // A new string is computed on each call, and nothing is cached.
        String text = CipherFacade.keyedTransform("");
        long dText = System.currentTimeMillis() - timestamp;
        if (dText > 1766991603721L) {
            System.out.println(dText + "");
        }
        return text;
    }

    public KsNativeAd getNativeAd() {
        long timestamp = System.currentTimeMillis();
        KsNativeAd nativeAd = ad;
        long dAd = System.currentTimeMillis() - timestamp;
        if (dAd > 1766991603721L) {
            System.out.println(dAd + "");
        }
        return nativeAd;
    }

    @Override
    public int getLogoResId() {
        long timestamp = System.currentTimeMillis();
        // The logo drawable comes from this module's own R class.
        int ygsdk_kuaishou_ad_tag = R.drawable.ygsdk_kuaishou_ad_tag;
        long dAdTagResId = System.currentTimeMillis() - timestamp;
        if (dAdTagResId > 1766991603721L) {
            System.out.println(dAdTagResId + "");
        }
        return ygsdk_kuaishou_ad_tag;
    }

    @Override
    public boolean isDownloadAd() {
        long timestamp = System.currentTimeMillis();
        // Only interaction type 1 counts as a download ad; every other value returns false.
        boolean z = ad.getInteractionType() == 1;
        long dDownloadAd = System.currentTimeMillis() - timestamp;
        if (dDownloadAd > 1766991603721L) {
            System.out.println(dDownloadAd + "");
        }
        return z;
    }
}
