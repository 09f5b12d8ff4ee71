/*
 * An AdLoader that never loads an ad. Its source type is ERROR, and loadAd records a failure
 * message naming the position, source id and platform, then calls loadNext. A null ad source is
 * swapped for a FallbackLoader, so getAdSource does not return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {
    public String adSourceId;
    public String adPlatform;
    public AdRequest2 adSource;

    public PlatformAdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem configItem, AdLoadCallback2 adListener, SlotState adSlotState, String extraInfo) {
        super(context, adSource, configItem, adListener, adSlotState, extraInfo);
        // configItem must be non-null, because getAdPlatform is called on it without a check.
        this.adSourceId = adSource == null ? "" : adSource.getAdSourceId();
        this.adPlatform = configItem.getAdPlatform();
        // adSourceId is taken from the original argument before this swap, so a null source leaves
        // it empty.
        this.adSource = adSource == null ? new FallbackLoader() : adSource;
    }

    @Override
    public AdRequest2 getAdSource() {
        return this.adSource;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public void loadAd() {
        AdLogger.debug(null, CipherFacade.keyedTransform("") + adPositionId);
        recordFailMessage(CipherFacade.keyedTransform("") + adPositionId
                + CipherFacade.keyedTransform("") + adSourceId
                + CipherFacade.keyedTransform("") + adPlatform
                + CipherFacade.keyedTransform(""));
        // The failure is recorded before control passes to loadNext, so the message is stored even
        // if loadNext returns early.
        loadNext();
    }

    @Override
    public void onAdShow(Activity activity) {
    }
}
