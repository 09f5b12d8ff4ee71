/*
 * Marker interface that extends ApiBase without adding any members.
 */
package unnamed;

public interface ApiMarker extends ApiBase {
}
