/*
 * Contract for checking and reporting ad display per placement key.
 */
package unnamed;

public interface AdShowCallback {
    boolean canShow(AdConfigs.AdPlacementKey placementKey);
    boolean isReady(AdConfigs.AdPlacementKey placementKey);
    void onShow(AdConfigs.AdPlacementKey placementKey);
}
