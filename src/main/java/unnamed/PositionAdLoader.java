/*
 * Makes the parent platform loader also write a debug log entry tagged with the ad source id when
 * loading, and adds a method that logs the loader's position, source name and ad id at info level.
 * Both methods read fields inherited from the parent class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class PositionAdLoader extends PlatformAdLoader {
    public PositionAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adPosition, AdLoadCallback2 adListener, SlotState slotState, String adSourceId) {
        super(context, adRequest, adPosition, adListener, slotState, adSourceId);
    }

    @Override
    public void loadAd() {
        long s = System.currentTimeMillis();
        // The parent's load logic runs first, so the debug entry is written only after it returns.
        super.loadAd();
        AdLogger.debug(CipherFacade.decode(""),
                CipherFacade.decode("") + adSourceId);
        String loadMessage = CipherFacade.decode("") + adSourceId
                + CipherFacade.decode("") + adPlatform
                + CipherFacade.decode("");
        long e = System.currentTimeMillis();
        long i = e - s;
        if (i > 1766991599422L) {
            System.out.println(i + "");
        }
    }

    public void logState(String msg) {
        long s = System.currentTimeMillis();
        String adId = adSourceId;
        // If the source id is empty or equals the decoded value, the platform name is logged in
        // its place.
        if (TextUtils.isEmpty(adId) || CipherFacade.decode("").equals(adId)) {
            adId = adPlatform;
        }
        // The format arguments are, in order, the class's simple name, the position id, the source
        // name and the chosen ad id. The incoming msg value is replaced by this result.
        msg = String.format(Locale.CHINA, CipherFacade.decode("")
                , PositionAdLoader.class.getSimpleName(), positionId, getSourceName(), adId);
        AdLogger.info(logTag, msg);
        long e = System.currentTimeMillis();
        long i = e - s;
        if (i > 1766991599422L) {
            System.out.println(i + "");
        }
    }
}
