package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Answer of a position-configuration request: the position's configuration, or an error. */
public interface AdPositionListener {
    void onPositionConfig(PositionConfigBean bean);

    void onError(int errorCode, String errorMessage);
}
