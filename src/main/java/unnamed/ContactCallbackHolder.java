/*
 * Marker interface that adds no members to ApiBase.
 */
package unnamed;

public interface ContactCallbackHolder extends ApiBase {
}
