package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/** One loaded GDT self-render native ad: laid out in a container by the SDK, its events told to the callback. */
public class NativeAdItem {
    private final NativeUnifiedADData ad;
    private final VideoOption videoOption;
    private AdLoadCallback2 callback;

    /** positionId, sourceName and placementId name the ad for the loader's records; showing it needs none of them. */
    public NativeAdItem(NativeUnifiedADData ad, VideoOption videoOption, String positionId, String sourceName,
                        String placementId, AdLoadCallback2 callback) {
        this.ad = ad;
        this.videoOption = videoOption;
        this.callback = callback;
    }

    public void setAdCallback(AdLoadCallback2 callback) {
        this.callback = callback;
    }

    /** The SDK binds the ad into a NativeAdContainer added to container (a video ad plays in a MediaView as videoOption says). */
    public void bindView(Context context, ViewGroup container) {
        NativeAdContainer adContainer = new NativeAdContainer(context);
        container.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (callback != null) {
                    callback.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onADError(AdError error) {
                if (callback != null) {
                    callback.onAdShowError(new AdErrorInfo(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        ad.bindAdToView(context, adContainer, null, Collections.singletonList(adContainer));
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            MediaView mediaView = new MediaView(context);
            adContainer.addView(mediaView);
            ad.bindMediaView(mediaView, videoOption, null);
        }
    }
}
