/*
 * Marker interface that adds no members of its own to ApiBase.
 */
package unnamed;

public interface AdCallback extends ApiBase {
}
