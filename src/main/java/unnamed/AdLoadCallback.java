/*
 * Callback that receives an ad position together with the loader that loaded it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoadCallback {

    void onLoaded(AdPositionInfo position, AdLoader loader);

}
